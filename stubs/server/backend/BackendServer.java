// Stand-in for the app's backend server: an in-memory HTTP server speaking the app's REST contract, for local runs and tests.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * A small working replacement of the app's REST backend (ServiceApi), all in memory, seeded from
 * /backend/data.json on the class path. Requests run on an executor; endpoints answer BaseBean or
 * PageBean JSON and hold this object's lock. Records are JSON objects with string values (ids,
 * times in ms), apart from a message's readby list.
 */
public final class BackendServer {

    /** An error answer: the envelope's error code and info. */
    private static final class ApiException extends RuntimeException {
        final int code;

        ApiException(int code, String info) {
            super(info);
            this.code = code;
        }
    }

    private static final String JSON_TYPE = "application/json; charset=utf-8";
    /** The endpoints that answer a PageBean, so that their errors come with an empty data list. */
    private static final List<String> PAGED = Arrays.asList("GET thread/category", "GET thread/list",
            "GET thread/mylist", "GET comment/list", "GET message/list");
    private static final Pattern BOUNDARY = Pattern.compile("(?i)boundary=(?:\"([^\"]+)\"|([^;\\s]+))");
    private static final Pattern PART_NAME = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");
    private static final Pattern EXTENSION = Pattern.compile("\\.[A-Za-z0-9]{1,8}$");
    /** An img tag as the app appends it to a topic's text; group 1 is the src URL. */
    private static final Pattern IMG = Pattern.compile(
            "<img\\b[^>]*?\\bsrc\\s*=\\s*[\"']([^\"']*)[\"'][^>]*>", Pattern.CASE_INSENSITIVE);
    private static final String[] PROFILE = {"birthyear", "local", "signature", "desease", "description"};
    private static final SecureRandom RANDOM = new SecureRandom();

    private static BackendServer running;

    private final HttpServer http;
    private final int port;
    /** Endpoints by "METHOD path". */
    private final Map<String, Function<Map<String, String>, JSONObject>> routes = new HashMap<>();

    /** The categories of the seed: pk_cid, catname. */
    private final List<JSONObject> categories;
    /** By uid: the UserResult fields (token null until the first login) and passwd. */
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    /** By pk_tid: pk_tid, fk_uid, catid, subject, content (as sent, img tags and all), utime. */
    private final Map<String, JSONObject> topics = new LinkedHashMap<>();
    /** By pk_id: pk_id, fk_tid, fk_uid, content, ctime, replyid ("0" when it replies to the topic). */
    private final Map<String, JSONObject> comments = new LinkedHashMap<>();
    /**
     * pk_id, type ("notice" for everybody, or "reply" for touid: fromuid commented content under
     * topic tid), content, ctime and readby, the uids that marked it read.
     */
    private final List<JSONObject> messages = new ArrayList<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<JSONObject> feedback = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** By endpoint: the HTTP error status that its next request gets, as from a failing server. */
    private final Map<String, Integer> failures = new ConcurrentHashMap<>();
    private int nextCommentId = 1;

    /**
     * Starts the server on 127.0.0.1:port (0 picks a free port) unless one already runs in this
     * JVM, in which case that one is returned whatever the port asked for.
     */
    public static synchronized BackendServer start(int port) {
        if (running == null) {
            try {
                running = new BackendServer(port);
            } catch (IOException e) {
                throw new UncheckedIOException("cannot start the backend on port " + port, e);
            }
        }
        return running;
    }

    /** Runs the server on the port given as the first argument (8090 by default) until killed. */
    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + server.getPort() + "/");
    }

    /** The port the server listens on. */
    public int getPort() {
        return port;
    }

    /** Answers the next request to the endpoint ("POST user/login") with this HTTP error status. */
    public void failNext(String endpoint, int status) {
        failures.put(endpoint, status);
    }

    /** Loads the seed, whose records take their ids in order from 1, and starts serving. */
    private BackendServer(int port) throws IOException {
        JSONObject seed;
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/data.json")) {
            if (in == null) {
                throw new IOException("/backend/data.json is not on the class path");
            }
            seed = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8),
                    Feature.AllowComment, Feature.OrderedField);
        }
        categories = list(seed, "categories");
        for (JSONObject n : list(seed, "notices")) {
            insertMessage("notice", null, null, null, n.getString("content"), n.getString("ctime"));
        }
        list(seed, "users").forEach(this::insertUser);
        list(seed, "topics").forEach(this::insertTopic);
        list(seed, "comments").forEach(this::insertComment);

        routes.put("POST user/login", this::login);
        routes.put("POST user/regsendsms", p -> sendSms(p, true));
        routes.put("POST user/findsendsms", p -> sendSms(p, false));
        routes.put("POST user/register", this::register);
        routes.put("POST user/updatepasswd", this::updatePasswd);
        routes.put("GET user/profile", this::profile);
        routes.put("POST user/updateprofile", this::updateProfile);
        routes.put("POST user/updateavatar", this::updateAvatar);
        routes.put("POST user/feedback", this::feedback);
        routes.put("GET thread/category", p -> page(categories, p));
        routes.put("GET thread/list", p -> topicList(p, false));
        routes.put("GET thread/mylist", p -> topicList(p, true));
        routes.put("GET thread/detail", this::topicDetail);
        routes.put("POST thread/add", this::addTopic);
        routes.put("GET comment/list", this::commentList);
        routes.put("POST comment/add", this::addComment);
        routes.put("POST comment/delete", this::deleteComment);
        routes.put("GET message/list", this::messageList);
        routes.put("POST message/markall", this::markAll);
        routes.put("GET message/unread", this::unread);

        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        this.port = http.getAddress().getPort();
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /** Answers one request: a failure set by failNext, an endpoint, an upload, a stored file, or 404. */
    private void handle(HttpExchange exchange) throws IOException {
        try {
            String key = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Integer failure = failures.remove(key);
            if (failure != null) {
                send(exchange, failure, error(failure, "服务器错误", false), null);
            } else if (key.startsWith("GET upload/")) {
                String name = key.substring("GET upload/".length());
                byte[] file = upload(name);
                String type = URLConnection.guessContentTypeFromName(name);
                send(exchange, file == null ? 404 : 200, file == null ? error(404, "文件不存在", false) : file,
                        type != null ? type : "application/octet-stream");
            } else if (!routes.containsKey(key) && !key.equals("POST upload")) {
                send(exchange, 404, error(404, "接口不存在", false), null);
            } else {
                Object answer;
                try {
                    answer = key.equals("POST upload") ? upload(exchange) : routes.get(key).apply(params(exchange));
                } catch (ApiException e) {
                    answer = error(e.code, e.getMessage(), PAGED.contains(key));
                }
                send(exchange, 200, answer, null);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, error(500, "服务器错误", false), null);
        } finally {
            exchange.close();
        }
    }

    /**
     * Stores the part named "file" of a multipart/form-data body. The body is read as ISO-8859-1,
     * which maps every byte to one char and back, so the part's bytes come out exactly as sent.
     */
    private JSONObject upload(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = BOUNDARY.matcher(type == null ? "" : type);
        if (type == null || !type.toLowerCase().startsWith("multipart/form-data") || !boundary.find()) {
            throw new ApiException(3, "请以 multipart/form-data 上传文件");
        }
        String delimiter = "\r\n--" + (boundary.group(1) != null ? boundary.group(1) : boundary.group(2));
        String body = "\r\n" + new String(readAll(exchange.getRequestBody()), StandardCharsets.ISO_8859_1);
        for (int at = body.indexOf(delimiter); at >= 0; ) {
            int headersEnd = body.indexOf("\r\n\r\n", at + delimiter.length());
            int next = headersEnd < 0 ? -1 : body.indexOf(delimiter, headersEnd + 4);
            if (next < 0) {
                break;
            }
            String headers = body.substring(at + delimiter.length(), headersEnd);
            Matcher name = PART_NAME.matcher(headers);
            if (name.find() && name.group(1).equals("file")) {
                Matcher fileName = FILE_NAME.matcher(headers);
                return saveUpload(fileName.find() ? fileName.group(1) : "",
                        body.substring(headersEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1));
            }
            at = next;
        }
        throw new ApiException(3, "没有名为 file 的文件");
    }

    /** The query parameters and, for a form post, the form fields (which win), UTF-8 decoded. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String form = type == null || type.toLowerCase().startsWith("application/x-www-form-urlencoded")
                ? new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8) : "";
        for (String encoded : new String[]{exchange.getRequestURI().getRawQuery(), form}) {
            for (String pair : encoded == null ? new String[0] : encoded.split("&")) {
                int eq = pair.indexOf('=');
                if (eq != 0 && !pair.isEmpty()) {
                    params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return params;
    }

    /** Sends bytes as the given type, anything else as JSON. */
    private static void send(HttpExchange exchange, int status, Object body, String type) throws IOException {
        byte[] bytes = body instanceof byte[] ? (byte[]) body : JSON.toJSONString(body,
                SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect)
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body instanceof byte[] ? type : JSON_TYPE);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** regsendsms (forRegister) and findsendsms: issues a code for the phone and "sends" it on stdout. */
    private synchronized JSONObject sendSms(Map<String, String> p, boolean forRegister) {
        String phone = required(p, "phone").trim();
        if (forRegister && userByPhone(phone) != null) {
            throw new ApiException(17, "该手机号已注册");
        }
        if (!forRegister && userByPhone(phone) == null) {
            throw new ApiException(18, "该手机号未注册");
        }
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return ok("验证码已发送", obj("code", code));
    }

    private synchronized JSONObject register(Map<String, String> p) {
        String phone = checkCode(p);
        if (userByPhone(phone) != null) {
            throw new ApiException(17, "该手机号已注册");
        }
        String username = notBlank(p, "username", 2, "用户名不能为空").trim();
        JSONObject user = insertUser(obj("phone", phone, "token", UUID.randomUUID().toString(), "username", username,
                "status", sex(p.get("status")), "passwd", notBlank(p, "passwd", 2, "密码不能为空")));
        smsCodes.remove(phone);
        return ok("注册成功", userJson(user, true));
    }

    private synchronized JSONObject updatePasswd(Map<String, String> p) {
        String phone = checkCode(p);
        JSONObject user = userByPhone(phone);
        if (user == null) {
            throw new ApiException(18, "该手机号未注册");
        }
        user.put("passwd", notBlank(p, "passwd", 2, "密码不能为空"));
        smsCodes.remove(phone);
        return ok("密码修改成功", null);
    }

    private synchronized JSONObject login(Map<String, String> p) {
        JSONObject user = userByPhone(required(p, "phone").trim());
        if (user == null || !user.getString("passwd").equals(p.get("passwd"))) {
            throw new ApiException(20, "手机号或密码错误");
        }
        user.put("token", UUID.randomUUID().toString());
        return ok("登录成功", userJson(user, true));
    }

    private synchronized JSONObject profile(Map<String, String> p) {
        return ok("成功", userJson(user(p.get("uid")), false));
    }

    /** Sets every profile field that was sent; status must be "1" (女) or "2" (男). */
    private synchronized JSONObject updateProfile(Map<String, String> p) {
        JSONObject user = userByToken(p);
        if (p.containsKey("status")) {
            user.put("status", sex(p.get("status")));
        }
        for (String field : PROFILE) {
            if (p.containsKey(field)) {
                user.put(field, p.get(field));
            }
        }
        return ok("保存成功", null);
    }

    private synchronized JSONObject updateAvatar(Map<String, String> p) {
        userByToken(p).put("avatar", required(p, "avatar"));
        return ok("头像修改成功", null);
    }

    private synchronized JSONObject feedback(Map<String, String> p) {
        // Feedback may come from a signed-out user: no token means uid 0.
        Object uid = p.containsKey("token") ? userByToken(p).get("uid") : "0";
        String content = notBlank(p, "content", 2, "反馈内容不能为空");
        feedback.add(obj("uid", uid, "content", content, "time", now()));
        return ok("感谢您的反馈", null);
    }

    /** thread/list, or with mine thread/mylist (the topics of uid): newest first. */
    private synchronized JSONObject topicList(Map<String, String> p, boolean mine) {
        String uid = mine ? user(p.get("uid")).getString("uid") : null;
        List<JSONObject> all = new ArrayList<>(topics.values());
        Collections.reverse(all);
        return page(all.stream().filter(t -> uid == null || uid.equals(t.getString("fk_uid"))).map(this::topicJson)
                .collect(Collectors.toList()), p);
    }

    private synchronized JSONObject topicDetail(Map<String, String> p) {
        JSONObject topic = topicJson(topic(p.get("tid")));
        topic.put("url", "http://127.0.0.1:" + port + "/thread/detail?tid=" + topic.getString("pk_tid"));
        return ok("成功", topic);
    }

    private synchronized JSONObject addTopic(Map<String, String> p) {
        String uid = user(p.get("uid")).getString("uid");
        if (catname(p.get("catid")) == null) {
            throw new ApiException(24, "分类不存在");
        }
        insertTopic(obj("fk_uid", uid, "catid", p.get("catid"), "subject", notBlank(p, "subject", 2, "标题不能为空"),
                "content", notBlank(p, "content", 2, "内容不能为空"), "utime", now()));
        return ok("发布成功", null);
    }

    private synchronized JSONObject commentList(Map<String, String> p) {
        String tid = topic(p.get("tid")).getString("pk_tid");
        return page(comments.values().stream().filter(c -> c.getString("fk_tid").equals(tid)).map(this::commentJson)
                .collect(Collectors.toList()), p);
    }

    /**
     * Adds a comment, then a reply message for the author of the replied comment (replyid not 0)
     * or else of the topic, unless that is the commenter. replytouid is not needed for that.
     */
    private synchronized JSONObject addComment(Map<String, String> p) {
        String uid = userByToken(p).getString("uid");
        JSONObject topic = topic(p.get("tid"));
        String tid = topic.getString("pk_tid");
        String content = notBlank(p, "content", 2, "评论内容不能为空");
        String replyId = p.containsKey("replyid") ? p.get("replyid").trim() : "0";
        JSONObject replied = comments.get(replyId);
        if (!replyId.equals("0") && (replied == null || !replied.getString("fk_tid").equals(tid))) {
            throw new ApiException(25, "回复的评论不存在");
        }
        JSONObject comment = insertComment(obj("fk_tid", tid, "fk_uid", uid, "content", content, "ctime", now(),
                "replyid", replyId));
        String recipient = (replied != null ? replied : topic).getString("fk_uid");
        if (!recipient.equals(uid)) {
            insertMessage("reply", recipient, uid, tid, content, comment.getString("ctime"));
        }
        return ok("评论成功", null);
    }

    private synchronized JSONObject deleteComment(Map<String, String> p) {
        JSONObject comment = find(comments, p.get("id"), 25, "评论不存在");
        if (!comment.getString("fk_uid").equals(p.get("uid"))) {
            throw new ApiException(26, "只能删除自己的评论");
        }
        comments.remove(comment.getString("pk_id"));
        return ok("删除成功", null);
    }

    /** The user's messages of the type, newest first; a reply's content names the commenter. */
    private synchronized JSONObject messageList(Map<String, String> p) {
        String uid = user(p.get("uid")).getString("uid");
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject m : messagesOf(uid, p.get("type"))) {
            boolean reply = m.getString("type").equals("reply");
            JSONObject from = users.get(m.getString("fromuid"));
            all.add(obj("pk_id", m.get("pk_id"), "type", m.get("type"),
                    "content", reply ? from.getString("username") + "评论了你" : m.get("content"),
                    "ctime", m.get("ctime"), "isread", m.getJSONArray("readby").contains(uid) ? "1" : "0",
                    "replyinfo", !reply ? null : obj("content", m.get("content"), "frominfo", obj("uid", from.get("uid"),
                            "username", from.get("username"), "avatar", avatar(from), "pk_tid", m.get("tid"),
                            "subject", topics.get(m.getString("tid")).get("subject")))));
        }
        return page(all, p);
    }

    private synchronized JSONObject markAll(Map<String, String> p) {
        String uid = userByToken(p).getString("uid");
        for (JSONObject m : messagesOf(uid, p.get("type"))) {
            if (!m.getJSONArray("readby").contains(uid)) {
                m.getJSONArray("readby").add(uid);
            }
        }
        return ok("已全部标为已读", null);
    }

    private synchronized JSONObject unread(Map<String, String> p) {
        String uid = userByToken(p).getString("uid");
        JSONObject counts = obj("reply", 0, "notice", 0);
        for (String type : counts.keySet()) {
            counts.put(type, messagesOf(uid, type).stream().filter(m -> !m.getJSONArray("readby").contains(uid)).count());
        }
        return ok("成功", counts);
    }

    /** Keeps the bytes under a new unique name with the file's extension; that name is the result. */
    private synchronized JSONObject saveUpload(String fileName, byte[] bytes) {
        Matcher m = EXTENSION.matcher(fileName);
        String name = UUID.randomUUID().toString().replace("-", "") + (m.find() ? m.group() : "");
        uploads.put(name, bytes);
        return ok("上传成功", name);
    }

    private synchronized byte[] upload(String name) {
        return uploads.get(name);
    }

    /** Adds a user with the fields given over empty defaults. */
    private JSONObject insertUser(JSONObject fields) {
        JSONObject user = obj("uid", String.valueOf(users.size() + 1), "phone", null, "token", null, "username", null,
                "avatar", "", "status", "1", "birthyear", "", "local", "", "signature", "", "desease", "",
                "description", "", "passwd", null);
        user.putAll(fields);
        users.put(user.getString("uid"), user);
        return user;
    }

    private void insertTopic(JSONObject topic) {
        topic.put("pk_tid", String.valueOf(topics.size() + 1));
        topics.put(topic.getString("pk_tid"), topic);
    }

    private JSONObject insertComment(JSONObject comment) {
        comment.put("pk_id", String.valueOf(nextCommentId++));
        comments.put(comment.getString("pk_id"), comment);
        return comment;
    }

    private void insertMessage(String type, String toUid, String fromUid, String tid, String content, String ctime) {
        messages.add(obj("pk_id", String.valueOf(messages.size() + 1), "type", type, "touid", toUid, "fromuid", fromUid,
                "tid", tid, "content", content, "ctime", ctime, "readby", new JSONArray()));
    }

    /** Checks the code sent against the one issued for the phone; returns the phone. */
    private String checkCode(Map<String, String> p) {
        String phone = required(p, "phone").trim();
        String code = p.get("code");
        if (code == null || !code.trim().equals(smsCodes.get(phone))) {
            throw new ApiException(19, "验证码错误");
        }
        return phone;
    }

    private JSONObject userByPhone(String phone) {
        return users.values().stream().filter(u -> phone.equals(u.getString("phone"))).findFirst().orElse(null);
    }

    private JSONObject userByToken(Map<String, String> p) {
        String token = p.get("token");
        return users.values().stream().filter(u -> token != null && token.equals(u.getString("token"))).findFirst()
                .orElseThrow(() -> new ApiException(22, "请重新登录"));
    }

    private JSONObject user(String uid) {
        return find(users, uid, 21, "用户不存在");
    }

    private JSONObject topic(String tid) {
        return find(topics, tid, 23, "帖子不存在");
    }

    /** The record under the id sent, else an error answer with code and info. */
    private static JSONObject find(Map<String, JSONObject> records, String id, int code, String info) {
        JSONObject found = id == null ? null : records.get(id.trim());
        if (found == null) {
            throw new ApiException(code, info);
        }
        return found;
    }

    private String catname(String catid) {
        return categories.stream().filter(c -> c.getString("pk_cid").equals(catid))
                .map(c -> c.getString("catname")).findFirst().orElse(null);
    }

    /** The messages of the type ("reply" or "notice") that the user gets, newest first. */
    private List<JSONObject> messagesOf(String uid, String type) {
        if (!"reply".equals(type) && !"notice".equals(type)) {
            throw new ApiException(27, "消息类型错误");
        }
        return messages.stream()
                .filter(m -> m.getString("type").equals(type) && (type.equals("notice") || uid.equals(m.get("touid"))))
                .sorted(Comparator.comparingLong((JSONObject m) -> m.getLongValue("ctime"))
                        .thenComparingInt(m -> m.getIntValue("pk_id")).reversed())
                .collect(Collectors.toList());
    }

    private JSONObject userJson(JSONObject user, boolean withToken) {
        JSONObject j = user.clone();
        j.remove("passwd");
        j.put("avatar", avatar(user));
        if (!withToken) {
            j.remove("token");
        }
        return j;
    }

    /** The user's avatar as the app loads it: the name of an upload stored here goes out as its URL. */
    private String avatar(JSONObject user) {
        String avatar = user.getString("avatar");
        return uploads.containsKey(avatar) ? "http://127.0.0.1:" + port + "/upload/" + avatar : avatar;
    }

    /** A TopicBean: content without its img tags, whose src URLs make up medialist. */
    private JSONObject topicJson(JSONObject t) {
        JSONObject author = users.get(t.getString("fk_uid"));
        List<String> media = new ArrayList<>();
        for (Matcher m = IMG.matcher(t.getString("content")); m.find(); ) {
            media.add(m.group(1));
        }
        return obj("pk_tid", t.get("pk_tid"), "fk_uid", t.get("fk_uid"), "username", author.get("username"),
                "avatar", avatar(author), "catname", catname(t.getString("catid")), "subject", t.get("subject"),
                "content", IMG.matcher(t.getString("content")).replaceAll("").trim(), "utime", t.get("utime"),
                "medialist", media);
    }

    /** A CommentBean; replyinfo is null for a comment on the topic or when the replied one was deleted. */
    private JSONObject commentJson(JSONObject c) {
        JSONObject author = users.get(c.getString("fk_uid"));
        JSONObject replied = comments.get(c.getString("replyid"));
        return obj("pk_id", c.get("pk_id"), "fk_tid", c.get("fk_tid"), "fk_uid", c.get("fk_uid"),
                "username", author.get("username"), "avatar", avatar(author), "content", c.get("content"),
                "ctime", c.get("ctime"), "replyinfo", replied == null ? null
                        : obj("username", users.get(replied.getString("fk_uid")).get("username"), "content", replied.get("content")));
    }

    /** A PageBean with the requested page of all (page from 1); past the end the data is empty. */
    private static JSONObject page(List<JSONObject> all, Map<String, String> p) {
        int page = toInt(p.get("page")), size = toInt(p.get("pagesize"));
        if (page < 1 || size < 1) {
            throw new ApiException(1, "page 和 pagesize 须为正整数");
        }
        long from = Math.min(all.size(), (long) (page - 1) * size);
        return obj("error", 0, "info", "成功", "data",
                new JSONArray(new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)))));
    }

    private static JSONObject ok(String info, Object result) {
        return obj("error", 0, "info", info, "result", result);
    }

    private static JSONObject error(int code, String info, boolean paged) {
        return obj("error", code, "info", info, paged ? "data" : "result", paged ? new JSONArray() : null);
    }

    /** An ordered JSON object of the given key, value, key, value, ... */
    private static JSONObject obj(Object... keysAndValues) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            j.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return j;
    }

    /** The parameter's value, or an error 1 "缺少参数 name" when it is absent or blank. */
    private static String required(Map<String, String> p, String name) {
        return notBlank(p, name, 1, "缺少参数 " + name);
    }

    private static String notBlank(Map<String, String> p, String name, int code, String info) {
        String value = p.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiException(code, info);
        }
        return value;
    }

    private static String sex(String status) {
        if (!"1".equals(status) && !"2".equals(status)) {
            throw new ApiException(1, "status 须为 1（女）或 2（男）");
        }
        return status;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis());
    }

    private static List<JSONObject> list(JSONObject seed, String key) {
        return seed.getJSONArray(key).toJavaList(JSONObject.class);
    }
}
