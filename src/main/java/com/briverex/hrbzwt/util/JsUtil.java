/*
 * Runs JavaScript with the Rhino engine. One method evaluates script text supplied by the caller
 * and returns a named function's result as a string. The other loads a bundled script file, calls
 * a named function with one string argument and shows the result in a toast. Both enter a Rhino
 * context on the current thread and exit it in finally, and each call builds a fresh scope, so no
 * script state survives between calls.
 */
package com.briverex.hrbzwt.util;

import android.content.Context;

import java.io.FileReader;

import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeJavaObject;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/**
 * JsUtil
 */
public class JsUtil {


    /**
     * 调用js，并返回执行函数的结果
     *
     * @param allScriptContent js脚本内容
     * @param function         js函数名
     * @param args             函数参数
     */
    public static String runScriptString(
            Context context,
            String allScriptContent, String function,
            Object[] args) {
        org.mozilla.javascript.Context rhino = org.mozilla.javascript.Context.enter();
        // Level -1 makes Rhino interpret scripts instead of compiling them to Java bytecode, which
        // the Android runtime cannot load.
        rhino.setOptimizationLevel(-1);
        try {

            Scriptable scope = rhino.initStandardObjects();

            // Scripts can reach the Android Context and its class loader through these two global
            // names.
            ScriptableObject.putProperty(scope, "javaContext",
                    org.mozilla.javascript.Context.javaToJS(context, scope));
            ScriptableObject.putProperty(scope, "javaLoader",
                    org.mozilla.javascript.Context.javaToJS(context.getClassLoader(), scope));

            // The name and starting line number only label the source in script error messages.
            rhino.evaluateString(scope, allScriptContent, "MainActivity", 1,
                    null);//运行一段JS，这时候js代码其实已经运行完成了。

            // If the name is missing or is not a function, the cast throws ClassCastException
            // instead of giving null.
            Function jsOut = (Function) scope.get(function, scope);

            // 调用js函数
            Object result = jsOut.call(rhino, scope, scope, args);

            // Strings are returned as they are. Wrapped Java objects and plain JS objects are
            // converted through their default string value. Numbers and other values fall back to
            // toString.
            if (result instanceof String) {
                return (String) result;
            } else if (result instanceof NativeJavaObject) {
                NativeJavaObject obj = (NativeJavaObject) result;

                return (String) obj.getDefaultValue(String.class);
            } else if (result instanceof NativeObject) {
                NativeObject obj = (NativeObject) result;
                return (String) obj.getDefaultValue(String.class);
            }

            return result.toString();

        } finally {
            // Must pair with the enter call above, so the context is released from this thread
            // even when the script throws.
            org.mozilla.javascript.Context.exit();
        }
    }


    /**
     * 执行函数
     *
     * @throws Exception
     */
    public static void excuteJs(Context context, String funName, String value) throws Exception { // 创建上下文
        org.mozilla.javascript.Context cx = org.mozilla.javascript.Context.enter();
        try {
            // 初始化标准对象
            Scriptable scope = cx.initStandardObjects();
            // 获取要调用的js文件，并执行一下。
            String jsfile = "BillCheck.js";
            // The script file is resolved through FileUtils.getAssetsFile and evaluated once to
            // define its functions before the lookup.
            FileReader fileReader = new FileReader(FileUtils.getAssetsFile(context, jsfile));
            cx.evaluateReader(scope, fileReader, "<cmd>", 1, null);
            // 获取函数体
            Object obj = scope.get(funName, scope);
            // A missing function only prints a message, so callers cannot tell it apart from
            // success.
            if (obj instanceof Function) {
                Function jsFun = (Function) obj;
                // 调用
                Object[] params = new Object[]{value};
                Object result = jsFun.call(cx, scope, scope, params);
                // 输出结果
                ToastUtil.showToast("返回结果：" + org.mozilla.javascript.Context.toString(result));


            } else {
                System.out.println("找不到方法" + funName);
            }
        } finally {
            org.mozilla.javascript.Context.exit();
        }
    }


}
