// Stand-in for the app's backend server, which can't be had here: a small HTTP server that keeps
// users, SMS codes, posts, comments, likes, follows, runs, targets, feedback and uploads in memory
// and answers the paths that HttpModel calls as the app's parsers read them ("code" "1" with "data",
// else a "msg"). News categories and articles come from news.json beside it. An SMS code is not sent
// anywhere: lastSms(phone) reads it, as the phone would receive it.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class Backend {
    private final HttpServer server;
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<JSONObject> posts = new ArrayList<>();
    private final Map<String, List<JSONObject>> comments = new HashMap<>();
    private final Map<String, Set<String>> likes = new HashMap<>();
    private final Map<String, Set<String>> follows = new HashMap<>();
    private final List<JSONObject> runs = new ArrayList<>();
    private final Map<String, String> targets = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<String> feedback = new ArrayList<>();
    private final JSONObject news;
    private final Random random = new Random();
    private int nextId = 1;

    private Backend(int port) throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("news.json")) {
            news = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on 127.0.0.1 at port (0: a free one). */
    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code sent to phone, or null. */
    public synchronized String lastSms(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized List<String> feedback() {
        return new ArrayList<>(feedback);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, String> p = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), p);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        List<byte[]> files = new ArrayList<>();
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), p, files);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), p);
        }
        byte[] out;
        String contentType = "application/json; charset=utf-8";
        int status = 200;
        if (path.startsWith("/img/") && uploads.containsKey(path.substring(5))) {
            out = uploads.get(path.substring(5));
            contentType = "image/png";
        } else if (path.startsWith("/details")) {
            out = detailPage(p.get("communityId")).getBytes(StandardCharsets.UTF_8);
            contentType = "text/html; charset=utf-8";
        } else if (path.equals("/capital/web/user/upload")) {
            out = upload(exchange, files).toJSONString().getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/health/")) {
            out = api(path.substring(7), p).toJSONString().getBytes(StandardCharsets.UTF_8);
        } else {
            status = 404;
            out = "not found".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream o = exchange.getResponseBody()) {
            o.write(out);
        }
    }

    private JSONObject api(String path, Map<String, String> p) {
        String me = p.getOrDefault("userId", "");
        switch (path) {
            case "/user/getSms": {
                String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
                smsCodes.put(p.get("userMobile"), code);
                return ok("发送成功");
            }
            case "/user/login": {
                if (p.containsKey("code")) {
                    String phone = p.get("userName");
                    if (!codeMatches(phone, p.get("code"))) return fail("验证码错误");
                    JSONObject user = byPhone(phone);
                    return ok(user != null ? user : newUser(phone, null));
                }
                JSONObject user = byPhone(p.get("userMobile"));
                if (user == null || !p.get("passWord").equals(passwords.get(user.getString("id")))) {
                    return fail("账号或密码错误");
                }
                return ok(user);
            }
            case "/user/register": {
                if (!codeMatches(p.get("userMobile"), p.get("code"))) return fail("验证码错误");
                if (byPhone(p.get("userMobile")) != null) return fail("该手机号已注册");
                return ok(newUser(p.get("userMobile"), p.get("passWord")));
            }
            case "/user/forgetPassWord": {
                JSONObject user = byPhone(p.get("useMobile"));
                if (user == null) return fail("该手机号未注册");
                if (!codeMatches(p.get("useMobile"), p.get("smsCode"))) return fail("验证码错误");
                passwords.put(user.getString("id"), p.get("newPwd"));
                return ok("修改成功");
            }
            case "/user/update_pwd": {
                JSONObject user = users.get(p.get("id"));
                if (user == null) return fail("用户不存在");
                if (!p.get("oldPwd").equals(passwords.get(user.getString("id")))) return fail("旧密码错误");
                if (!codeMatches(user.getString("userMobile"), p.get("smsCode"))) return fail("验证码错误");
                passwords.put(user.getString("id"), p.get("newPwd"));
                return ok("修改成功");
            }
            case "/user/updateUserInformation": {
                JSONObject user = users.get(p.get("id"));
                if (user == null) return fail("用户不存在");
                user.put("userName", p.get("userName"));
                user.put("signature", p.get("signature"));
                user.put("headerUrl", p.get("headerUrl"));
                return ok(user);
            }
            case "/user/real_name": {
                JSONObject user = users.get(p.get("id"));
                if (user == null) return fail("用户不存在");
                if (!p.get("idCard").matches("\\d{17}[\\dXx]") || p.get("userName").isEmpty()) {
                    return fail("身份信息有误");
                }
                user.put("idCard", p.get("idCard"));
                user.put("accountName", p.get("userName"));
                user.put("isVerified", "1");
                return ok(user);
            }
            case "/about/feedback":
                feedback.add(me + " (" + p.get("msgs") + "): " + p.get("msg"));
                return ok("提交成功");
            case "/consult/type":
                return ok(news.getJSONArray("types"));
            case "/consult/list": {
                List<Object> rows = new ArrayList<>();
                for (Object article : news.getJSONArray("articles")) {
                    if (((JSONObject) article).getString("type").equals(p.get("consultType"))) rows.add(article);
                }
                return ok(page(rows, p));
            }
            case "/community/list":
                return ok(page(postsFor(me, null), p));
            case "/community/focus":
                return ok(page(postsFor(me, followsOf(me)), p));
            case "/about/findme":
                return ok(page(postsFor(p.getOrDefault("id", ""), Collections.singleton(me)), p));
            case "/release/add": {
                JSONObject post = new JSONObject();
                post.put("id", String.valueOf(nextId++));
                post.put("userId", me);
                post.put("content", p.get("content"));
                post.put("address", p.get("address"));
                post.put("createTime", now());
                String sportId = p.get("sportId");
                if (sportId != null && !sportId.isEmpty() && runById(sportId) != null) {
                    post.put("sportId", sportId);
                    post.put("km", runById(sportId).getString("km"));
                    post.put("userTime", runById(sportId).getString("useTime"));
                }
                if (p.get("imgList") != null && !p.get("imgList").isEmpty()) post.put("imgList", p.get("imgList"));
                posts.add(0, post);
                return ok("发布成功");
            }
            case "/community/dz":
                toggle(likes, p.get("communityid"), me);
                return ok("操作成功");
            case "/community/attention":
                if (p.get("bgz").equals(p.get("gz"))) return fail("不能关注自己");
                toggle(follows, p.get("gz"), p.get("bgz"));
                return ok("操作成功");
            case "/community/pl": {
                List<Object> rows = new ArrayList<Object>(comments.getOrDefault(p.get("communityid"), new ArrayList<>()));
                for (Object row : rows) withAuthor((JSONObject) row);
                return ok(page(rows, p));
            }
            case "/community/addpl": {
                JSONObject comment = new JSONObject();
                comment.put("userId", me);
                comment.put("content", p.get("content"));
                comment.put("createTime", now());
                comments.computeIfAbsent(p.get("communityid"), k -> new ArrayList<>()).add(comment);
                return ok("评论成功");
            }
            case "/release/personal": {
                JSONObject user = users.get(p.get("userId"));
                if (user == null) return fail("用户不存在");
                JSONObject person = (JSONObject) user.clone();
                person.put("focus", followsOf(p.get("personalUserId")).contains(p.get("userId")) ? "1" : "0");
                return ok(person);
            }
            case "/about/follows":
                return ok(page(people(followsOf(me), me), p));
            case "/about/fans": {
                Set<String> fans = new LinkedHashSet<>();
                for (String id : users.keySet()) if (followsOf(id).contains(me)) fans.add(id);
                return ok(page(people(fans, me), p));
            }
            case "/sport/add": {
                JSONObject run = new JSONObject();
                run.put("id", String.valueOf(nextId++));
                run.put("userId", me);
                run.put("km", p.get("km"));
                run.put("useTime", p.get("useTime"));
                run.put("slatlng", p.get("slatlng"));
                run.put("pace", p.get("pace"));
                run.put("createTime", now());
                runs.add(run);
                return ok(run);
            }
            case "/sportcalendar/getSport": {
                JSONObject run = runById(p.get("sportId"));
                return run == null ? fail("记录不存在") : ok(run);
            }
            case "/sportcalendar/getDay":
            case "/sportcalendar/getmap": {
                JSONArray day = new JSONArray();
                for (JSONObject run : runs) {
                    if (run.getString("userId").equals(me) && run.getString("createTime").startsWith(p.get("day"))) day.add(run);
                }
                return ok(day);
            }
            case "/sport/target":
                try {
                    Double.parseDouble(p.get("km"));
                } catch (NumberFormatException e) {
                    return fail("请输入正确的目标");
                }
                targets.put(me, p.get("km"));
                return ok("设置成功");
            case "/about/sportShow": {
                JSONObject show = totals(me, null);
                JSONObject data = new JSONObject();
                data.put("wekTarget", targets.getOrDefault(me, "0.0"));
                data.put("totalkm", show.getString("km"));
                data.put("time", show.getIntValue("runs") == 0 ? "未运动" : show.getString("time"));
                return ok(data);
            }
            case "/about/today":
                return ok(totals(me, day(0)));
            case "/about/phb": {
                List<JSONObject> rows = new ArrayList<>();
                for (String id : users.keySet()) {
                    JSONObject week = totals(id, weekStart());
                    if (week.getIntValue("runs") == 0) continue;
                    JSONObject row = new JSONObject();
                    row.put("userId", id);
                    row.put("userName", users.get(id).getString("userName"));
                    row.put("headerUrl", users.get(id).getString("headerUrl"));
                    row.put("km", week.getString("km"));
                    rows.add(row);
                }
                rows.sort((a, b) -> Double.compare(b.getDoubleValue("km"), a.getDoubleValue("km")));
                for (int i = 0; i < rows.size(); i++) rows.get(i).put("top", String.valueOf(i + 1));
                return ok(rows);
            }
            default:
                return fail("未知接口 " + path);
        }
    }

    private JSONObject upload(HttpExchange exchange, List<byte[]> files) {
        StringBuilder urls = new StringBuilder();
        for (byte[] file : files) {
            String name = "u" + (nextId++) + ".png";
            uploads.put(name, file);
            if (urls.length() > 0) urls.append(',');
            urls.append("http://").append(exchange.getRequestHeaders().getFirst("Host")).append("/img/").append(name);
        }
        return files.isEmpty() ? fail("请选择图片") : ok(urls.toString());
    }

    private String detailPage(String id) {
        for (Object o : news.getJSONArray("articles")) {
            JSONObject article = (JSONObject) o;
            if (article.getString("id").equals(id)) {
                article.put("pv", String.valueOf(article.getIntValue("pv") + 1));
                return "<html><head><meta charset=\"utf-8\"><title>" + article.getString("name") + "</title></head><body><h1>"
                        + article.getString("name") + "</h1><p>" + article.getString("content") + "</p></body></html>";
            }
        }
        return "<html><body>文章不存在</body></html>";
    }

    private JSONObject newUser(String phone, String password) {
        JSONObject user = new JSONObject();
        String id = String.valueOf(nextId++);
        user.put("id", id);
        user.put("userMobile", phone);
        user.put("userName", "跑友" + phone.substring(Math.max(0, phone.length() - 4)));
        user.put("headerUrl", "");
        user.put("signature", "");
        user.put("isVerified", "0");
        user.put("isPush", "0");
        user.put("accountName", "");
        user.put("idCard", "");
        user.put("token", Long.toHexString(random.nextLong()));
        users.put(id, user);
        if (password != null) passwords.put(id, password);
        return user;
    }

    private JSONObject byPhone(String phone) {
        for (JSONObject user : users.values()) if (user.getString("userMobile").equals(phone)) return user;
        return null;
    }

    private boolean codeMatches(String phone, String code) {
        return code != null && code.equals(smsCodes.get(phone));
    }

    private Set<String> followsOf(String id) {
        return follows.getOrDefault(id, Collections.emptySet());
    }

    private static void toggle(Map<String, Set<String>> sets, String key, String value) {
        Set<String> set = sets.computeIfAbsent(key, k -> new LinkedHashSet<>());
        if (!set.remove(value)) set.add(value);
    }

    private void withAuthor(JSONObject row) {
        JSONObject author = users.get(row.getString("userId"));
        row.put("userName", author == null ? "" : author.getString("userName"));
        row.put("userImg", author == null ? "" : author.getString("headerUrl"));
    }

    /** Posts newest first (of the given authors, or of all), as the asker sees them. */
    private List<Object> postsFor(String asker, Set<String> authors) {
        List<Object> rows = new ArrayList<>();
        for (JSONObject post : posts) {
            if (authors != null && !authors.contains(post.getString("userId"))) continue;
            JSONObject row = (JSONObject) post.clone();
            withAuthor(row);
            Set<String> liked = likes.getOrDefault(post.getString("id"), Collections.emptySet());
            row.put("dz", String.valueOf(liked.size()));
            row.put("like", liked.contains(asker) ? "1" : "0");
            row.put("focus", followsOf(asker).contains(post.getString("userId")) ? "1" : "0");
            row.put("pl", String.valueOf(comments.getOrDefault(post.getString("id"), Collections.emptyList()).size()));
            rows.add(row);
        }
        return rows;
    }

    private List<Object> people(Set<String> ids, String asker) {
        List<Object> rows = new ArrayList<>();
        for (String id : ids) {
            JSONObject row = new JSONObject();
            row.put("id", id);
            row.put("userName", users.get(id).getString("userName"));
            row.put("headerUrl", users.get(id).getString("headerUrl"));
            row.put("focus", followsOf(asker).contains(id) ? "1" : "0");
            rows.add(row);
        }
        return rows;
    }

    private JSONObject runById(String id) {
        for (JSONObject run : runs) if (run.getString("id").equals(id)) return run;
        return null;
    }

    /** km, time and count of a user's runs since the given day ("yyyy-MM-dd"; null for all). */
    private JSONObject totals(String userId, String since) {
        double km = 0;
        long seconds = 0;
        int count = 0;
        for (JSONObject run : runs) {
            if (!run.getString("userId").equals(userId)) continue;
            if (since != null && run.getString("createTime").compareTo(since) < 0) continue;
            km += Double.parseDouble(run.getString("km"));
            String[] hms = run.getString("useTime").split(":");
            seconds += Long.parseLong(hms[0]) * 3600 + Long.parseLong(hms[1]) * 60 + Long.parseLong(hms[2]);
            count++;
        }
        JSONObject totals = new JSONObject();
        totals.put("km", String.format(Locale.ROOT, "%.2f", km));
        totals.put("time", String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        totals.put("runs", count);
        return totals;
    }

    private static String day(int daysBack) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysBack);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(c.getTime());
    }

    private static String weekStart() {
        Calendar c = Calendar.getInstance();
        return day((c.get(Calendar.DAY_OF_WEEK) + 5) % 7);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static JSONObject page(List<Object> rows, Map<String, String> p) {
        int size = Integer.parseInt(p.getOrDefault("pageSize", "10"));
        int from = Math.min(rows.size(), (Integer.parseInt(p.getOrDefault("pageNum", "1")) - 1) * size);
        JSONObject page = new JSONObject();
        page.put("rows", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
        page.put("total", rows.size());
        return page;
    }

    private static JSONObject ok(Object data) {
        JSONObject answer = new JSONObject();
        answer.put("code", "1");
        answer.put("msg", "成功");
        answer.put("data", data);
        return answer;
    }

    private static JSONObject fail(String msg) {
        JSONObject answer = new JSONObject();
        answer.put("code", "0");
        answer.put("msg", msg);
        return answer;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            try {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> into, List<byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            String value = part.substring(headerEnd + 4, part.lastIndexOf("\r\n"));
            int n = headers.indexOf("name=\"") + 6;
            String name = headers.substring(n, headers.indexOf('"', n));
            if (headers.contains("filename=")) files.add(value.getBytes(StandardCharsets.ISO_8859_1));
            else into.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
