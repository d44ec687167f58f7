// Stand-in for the maker's helper library (cn.com.imageselect), which no registry serves:
// posts form parameters (multipart when files are given) to a URL on a background thread and
// hands the body, or the error, to the listener on the main thread.
package cn.com.imageselect.util.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskUtil {
    private static final String BOUNDARY = "----TaskUtilBoundary7d4a6d158c9";
    private final RequestCallbackListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TaskUtil(RequestCallbackListener listener) {
        this.listener = listener;
    }

    public void doRequest(String url, Map<String, String> params, Map<String, File> files, int type) {
        Map<String, List<File>> lists = null;
        if (files != null) {
            lists = new HashMap<>();
            for (Map.Entry<String, File> e : files.entrySet()) {
                lists.put(e.getKey(), Collections.singletonList(e.getValue()));
            }
        }
        doImgRequest(url, params, lists, type);
    }

    public void doImgRequest(final String url, final Map<String, String> params,
                             final Map<String, List<File>> files, final int type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String body = post(url, params, files);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.doResult(body, type);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onErr(String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        }).start();
    }

    private static String post(String url, Map<String, String> params, Map<String, List<File>> files)
            throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(20000);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        try {
            if (files == null) {
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (form.length() > 0) form.append('&');
                    form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
                }
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(form.toString().getBytes("UTF-8"));
                }
            } else {
                conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
                try (DataOutputStream out = new DataOutputStream(conn.getOutputStream())) {
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                                + "\"\r\n\r\n" + (e.getValue() == null ? "" : e.getValue()) + "\r\n").getBytes("UTF-8"));
                    }
                    for (Map.Entry<String, List<File>> e : files.entrySet()) {
                        for (File file : e.getValue()) {
                            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                                    + "\"; filename=\"" + file.getName()
                                    + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                            out.write(Files.readAllBytes(file.toPath()));
                            out.write("\r\n".getBytes("UTF-8"));
                        }
                    }
                    out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
                }
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) throw new IOException("HTTP " + code);
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
                return buf.toString("UTF-8");
            }
        } finally {
            conn.disconnect();
        }
    }
}
