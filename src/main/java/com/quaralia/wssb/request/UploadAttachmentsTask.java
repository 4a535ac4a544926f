/*
 * Uploads each local file in attachFiles to Attach/AttachUpload, one multipart POST per file, and
 * tags every request with clientGuid as a query parameter. execute builds the URL once, calls
 * uploadFile for each file, and reports true only when every reply is the exact text success.
 * uploadFile writes one boundary-delimited part holding the file bytes, then reads the whole reply
 * on HTTP 200. Each failure path returns a fixed message instead of throwing.
 */
package com.quaralia.wssb.request;

import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.wssb.models.AttachFileModel;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class UploadAttachmentsTask extends com.quaralia.frame.core.task.CallbackTask{

    public List<AttachFileModel> attachFiles;
    public String clientGuid;

    public UploadAttachmentsTask(int requestId, Listener listener) {
        super(requestId, listener);
    }

    // Posts the local file as multipart/form-data and returns the server's reply
    public String uploadFile(String uploadFile, String actionUrl) {
        // These pieces build the multipart frame: each part starts with -- plus the boundary, and
        // the body ends with -- boundary --.
        String end = "\r\n";
        String twoHyphens = "--";
        String boundary = "******";
        try {
            System.out.println(uploadFile);

            URL url = new URL(actionUrl);
            HttpURLConnection conn = (HttpURLConnection) url
                    .openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type",
                    "multipart/form-data;" + "boundary="
                            + boundary);
            conn.setRequestProperty("enctype", "multipart/form-data");

            try (DataOutputStream ds = new DataOutputStream(
                    conn.getOutputStream())) {
                ds.writeBytes(twoHyphens + boundary + end);
                // The filename sent is the text after the last "/", so "/sdcard/a/b.jpg" gives
                // "b.jpg". A path with no "/" is sent whole, in UTF-8 so Chinese names arrive intact.
                ds.write(("Content-Disposition:form-data;"
                        + "name=" + "\"" + "file" + "\"; "
                        + "filename=" + "\""
                        + uploadFile.substring(uploadFile.lastIndexOf("/") + 1) + "\""
                        + end).getBytes("UTF-8"));
                // The blank line ends the part headers, and the file bytes follow directly.
                ds.writeBytes(end);

                try (FileInputStream fStream = new FileInputStream(uploadFile)) {
                    // Copies the file in 8192-byte chunks; read returns -1 at end of file, and a
                    // short last chunk is written with its real length.
                    int bufferSize = 8192;
                    byte[] buffer = new byte[bufferSize];
                    int length = 0;

                    while ((length = fStream.read(buffer)) != -1) {
                        ds.write(buffer, 0, length);
                    }
                }

                ds.writeBytes(end);
                ds.writeBytes(twoHyphens + boundary + twoHyphens + end);
                ds.flush();
            }

            // Any status other than 200 yields the fixed failure text, which execute counts as a
            // failed upload because it is not success.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputstream = conn.getInputStream();
                ByteArrayOutputStream replyStream = new ByteArrayOutputStream();

                byte[] readBuffer = new byte[256];
                int readCount = -1;
                while ((readCount = inputstream.read(readBuffer)) >= 0) {
                    replyStream.write(readBuffer, 0, readCount);
                }
                byte[] replyBytes = replyStream.toByteArray();
                inputstream.close();
                // The reply bytes are decoded with the platform default charset.
                String result = new String(replyBytes);
                System.out.println(result);
                return result;
            } else {
                return "connection timed out";
            }
        } catch (MalformedURLException e) {
            return "connection timed out";
        } catch (IOException e) {
            return "connection timed out";
        }
    }

    @Override
    public Object execute() {
        // Starts true, so an empty attachFiles list returns true without making any request.
        Boolean res = true;

        String url = ApiClient.getWsbsUrl("Attach/AttachUpload");
        // String.format fills %s with clientGuid for each file, so a clientGuid of abc gives
        // ...?ClientGuid=abc.
        url += "?ClientGuid=%s";
        for (AttachFileModel attachFileModel : attachFiles) {
            String result = uploadFile(attachFileModel.LocalPath, String.format(url, clientGuid));
            // A failure does not stop the loop: later files are still uploaded, and the result
            // stays false.
            if (!result.equals("success")) {
                res = false;
            }
        }
        return res;
    }
}
