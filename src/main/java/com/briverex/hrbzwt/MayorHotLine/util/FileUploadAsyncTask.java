/*
 * Uploads one file as a multipart POST while a horizontal progress dialog is shown. The
 * constructor takes the target URL, an upload type and a map of form values. doInBackground adds
 * the credential fields and the fields for that type from the map. It then wraps the built entity
 * so that written bytes are reported to the dialog as a percentage, and posts it through
 * uploadFile. The server's error_code string reaches onPostExecute, where "0" counts as success.
 */
package com.briverex.hrbzwt.MayorHotLine.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.briverex.hrbzwt.util.U;

import java.io.File;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class FileUploadAsyncTask extends AsyncTask<File, Integer, String> {
    private String url = "";
    //等于1时为办件附件上传的值，等于2时为实名材料上传
    private String upType = "";

    private Context context;

    //上传某个文件的名称
    private String fileName = "";

    /**
     * Keys read from this map: "filename" always, "et_id" and "flag" when upType is "1", and
     * "card" and "real_name" when upType is "2".
     */
    private Map<String, Object> map = new HashMap<String, Object>();

    private ProgressDialog pd;

    /**
     * 上传文件的长度
     */
    private long totalSize;

    public FileUploadAsyncTask(Context context, String url, String UpTyp, Map<String, Object> map) {
        this.context = context;
        this.url = url;
        this.upType=UpTyp;

        this.map = map;
        // The map must contain "filename". Otherwise toString on the missing value throws here,
        // before the task starts.
        this.fileName=map.get("filename").toString();
    }


    @Override
    protected void onPreExecute() {
        pd = new ProgressDialog(context);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("上传 " + fileName + " 中....");
        // The dialog cannot be cancelled, so it stays until onPostExecute dismisses it.
        pd.setCancelable(false);
        pd.show();

    }

    @Override
    protected String doInBackground(File... files) {
        MultipartEntityBuilder multipartEntityBuilder = MultipartEntityBuilder.create();
        multipartEntityBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
        // 设置字符编码
        multipartEntityBuilder.setCharset(Charset.forName("UTF-8"));
        // Only the first file passed to execute is uploaded.
        File file = files[0];
        try {
            multipartEntityBuilder.addTextBody("appkey", "YOUR_APP_KEY");
            multipartEntityBuilder.addTextBody("u_id", U.USERID);
            multipartEntityBuilder.addTextBody("access_token", U.access_token);

            // If a key for the chosen type is missing, the exception is caught and ignored. The
            // upload still goes out, without the fields that had not been added yet.
            if(upType.equals("1")){
                String et_id = map.get("et_id").toString();
                String flag = map.get("flag").toString();
                multipartEntityBuilder.addTextBody("et_id", et_id);
                multipartEntityBuilder.addTextBody("ac_type", flag);
            }
            if(upType.equals("2")){
                String idcard = map.get("card").toString();
                String real_name = map.get("real_name").toString();
                multipartEntityBuilder.addTextBody("idcard", idcard);
                multipartEntityBuilder.addTextBody("real_name", real_name);
                multipartEntityBuilder.addTextBody("idcard_type", "0");
            }

        } catch (Exception E) {

        }
        multipartEntityBuilder.addPart("ac_binary", new FileBody(file));
        HttpEntity httpEntity = multipartEntityBuilder.build();
        // 获取文件大小
        totalSize = httpEntity.getContentLength();

        // 通过ProgressOutHttpEntity把httpEntity和ProgressListener结合起来
        ProgressOutHttpEntity progressOutHttpEntity = new ProgressOutHttpEntity(
                httpEntity, new ProgressListener() {
            @Override
            public void transferred(long transferedBytes) { // 在doInBackground方法中会调用
                // 更新进度
                publishProgress((int) (transferedBytes * 100 / totalSize));
            }
        });
        return uploadFile(url, progressOutHttpEntity);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        pd.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(String result) {
        pd.dismiss();

        // For type "1", success only increments U.FUJIAN_SHANGCHUAN_NUM and shows no message.
        // Every other type shows a success or failure toast.
        if(upType.equals("1")){
            if(result.equals("0")){
                U.FUJIAN_SHANGCHUAN_NUM++;
            }
        }else{
            if(result.equals("0")){
                Toast.makeText(context,"上传成功！",Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(context,"上传失败！", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Returns the error_code field from a 200 response. It returns "-1" for any other status, a
     * network failure, unreadable JSON, or a response that lacks error_msg or error_code.
     */
    public static String uploadFile(String url, ProgressOutHttpEntity progressOutHttpEntity) {
        String error_code = "-1";

        HttpClient httpClient = new DefaultHttpClient();
        httpClient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
        // The 5000 ms value limits only connection setup.
        httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);

        HttpPost httpPost = new HttpPost(url);
        httpPost.setEntity(progressOutHttpEntity);

        try {
            HttpResponse httpResponse = httpClient.execute(httpPost);
            int statusCode = httpResponse.getStatusLine().getStatusCode();
            if (statusCode == HttpStatus.SC_OK) {
                HttpEntity entity = httpResponse.getEntity();
                String response = EntityUtils.toString(entity);
                JSONObject jsonObject = new JSONObject(response);
                //解析消息内容
                jsonObject.getString("error_msg");
                error_code=jsonObject.getString("error_code");
            } else {
                return "-1";
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (ConnectTimeoutException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every exit, including the early "-1" return, and releases the client's
            // connections.
            if (httpClient.getConnectionManager() != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        return error_code;
    }
}
