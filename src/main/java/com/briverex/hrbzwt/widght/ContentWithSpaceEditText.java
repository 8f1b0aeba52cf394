/*
 * Card-number field that regroups its text into blocks of four after every edit and checks the
 * digit count on demand. The TextWatcher rebuilds the whole text each time, so pasted text and
 * edits in the middle end up grouped the same way.
 */
package com.briverex.hrbzwt.widght;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.briverex.hrbzwt.util.ToastUtil;

/**
 * 银行卡号输入框：每四位数字之间自动加空格；checkTextRight 检查卡号位数
 */
public class ContentWithSpaceEditText extends AppCompatEditText {

    public ContentWithSpaceEditText(Context context) {
        this(context, null);
    }

    public ContentWithSpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_PHONE);
        addTextChangedListener(new TextWatcher() {
            // Set while the watcher writes its own result back, because s.replace fires
            // afterTextChanged again; without it the call would recurse.
            private boolean formatting;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                // Only spaces are removed, so any other character stays and is grouped like a
                // digit.
                String digits = s.toString().replace(" ", "");
                StringBuilder out = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    // A space goes before every fourth character after the first: 123456789
                    // becomes 1234 5678 9.
                    if (i > 0 && i % 4 == 0) {
                        out.append(' ');
                    }
                    out.append(digits.charAt(i));
                }
                // Writing back only when the text differs ends the cycle once the text is already
                // grouped.
                if (!out.toString().equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), out);
                    formatting = false;
                }
            }
        });
    }

    /**
     * 卡号为 16 到 19 位数字时返回 true，否则提示并返回 false
     */
    public boolean checkTextRight() {
        // Spaces are stripped before matching, so 1234 5678 9012 3456 counts as 16 digits. Any
        // non-digit, or a length outside 16 to 19, shows a toast and returns false.
        String digits = getText().toString().replace(" ", "");
        if (digits.matches("\\d{16,19}")) {
            return true;
        }
        ToastUtil.showToast("请输入正确的银行卡号");
        return false;
    }
}
