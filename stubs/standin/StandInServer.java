// Stand-in for the hosts the app talks to over HTTP, none of which can be had here:
// - the app's API server at ConstantPhone.SERVER_URL: every method of RetrofitServicePhone at its
//   path (api/sms, api/login, api/qiniu/token, api/v1/...), replying {"status":1|0,"msg":..,"data":..}
//   computed from the state it keeps while it runs (users, SMS codes, tokens, babies, equipment,
//   courses and activation, watch time, game and subject records, feedback, versions);
// - the Qiniu upload service: the form upload of the Qiniu Android SDK (multipart POST to the upload
//   host's root, checked against the upload token that api/qiniu/token issued) and its picture
//   host, serving each uploaded file at the root under its key;
// - the DeepSeek chat API at ConstantPhone.DEEPSEEK_SERVER_URL (chat/completions): there is NO model
//   here; the OpenAI-style reply is computed from the messages received (it restates and counts the
//   last user message);
// - the firmware/APK file host (and the course media and picture host): files built by StandInFiles.
// Seed data (courses, articles, activation codes, versions) comes from /standin/seed.json.
// Run on its own: java -cp <classes of stubs>:<gson jar> standin.StandInServer [port]  (0 = free port)
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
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
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class StandInServer {
    /** The records screen opens a session under 15 s of data as unfinished; add-game uses the same line. */
    private static final int COMPLETE_SECONDS = 15;
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    private static final Pattern PART_NAME = Pattern.compile("(?<![a-z])name=\"([^\"]*)\"");
    private static final Set<String> SCENES = new LinkedHashSet<>(Arrays.asList("login", "change"));
    private static final String QINIU_AK = "standin-ak";
    private static final String QINIU_BUCKET = "xxb-standin";
    private static StandInServer shared;

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private HttpServer http;
    private boolean offline;
    private final ExecutorService executor;
    private final String url;
    private final byte[] qiniuSecret = new byte[20];

    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, String> pendingCodes = new HashMap<>();
    private final Map<String, String> issuedCodes = new HashMap<>();
    private final Map<Integer, Baby> babies = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> courses = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> sections = new HashMap<>();
    private final Map<Integer, Integer> sectionCourse = new HashMap<>();
    private final Map<String, Integer> codeSubject = new LinkedHashMap<>();
    private final Map<String, Integer> codeUsedBy = new HashMap<>();
    private final List<JsonObject> articles = new ArrayList<>();
    private final List<GameRecord> games = new ArrayList<>();
    private final List<SubjectRecord> subjectRecords = new ArrayList<>();
    private final List<Feedback> feedback = new ArrayList<>();
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private final JsonObject newUser;
    private JsonObject appVersion;
    private JsonObject firmware;
    private byte[] apkFile;
    private byte[] firmwareFile;
    private int nextUserId = 1;
    private int nextBabyId = 1;
    // Device ids start past 100 so that none equals a facility id (0, 10) that the records screen
    // reads as a mindfulness session.
    private int nextEquipmentId = 101;
    private int nextRecordId = 1;

    /** A registered account; the app knows it by phone and the tokens issued at login. */
    static final class User {
        int id;
        String phone;
        String nickName;
        String avatar = "";
        int lightStatus;
        Integer currentBaby;
        final List<Equipment> equipment = new ArrayList<>();
    }

    static final class Baby {
        int id;
        User owner;
        String name;
        int sex;
        long birth;
        final Set<Integer> activated = new LinkedHashSet<>();
        final Map<Integer, Integer> watched = new HashMap<>();
    }

    static final class Equipment {
        int id;
        String sn;
        String softwareVersion;
    }

    /** A ring session posted to api/v1/add-game, with what the server computed from it. */
    public static final class GameRecord {
        public final int id;
        public final int babyId;
        public final int deviceId;
        public final String sn;
        public final long startTime;
        public final long endTime;
        /** Seconds of data: one value of "line" a second. */
        public final int realTime;
        public final double attAverage;
        public final double medAverage;
        public final boolean complete;
        /** The body as posted (line, line_med, amp, the bands, device_id, baby_id, ...). */
        public final Map<String, String> body;

        GameRecord(int id, int babyId, Map<String, String> body) {
            this.id = id;
            this.babyId = babyId;
            this.body = Collections.unmodifiableMap(new LinkedHashMap<>(body));
            this.deviceId = toInt(body.get("device_id"), 0);
            this.sn = body.get("sn");
            this.startTime = toLong(body.get("start_time"), 0);
            this.endTime = toLong(body.get("end_time"), startTime);
            int[] line = series(body.get("line"));
            this.realTime = line.length;
            this.attAverage = mean(line);
            this.medAverage = mean(series(body.get("line_med")));
            this.complete = realTime >= COMPLETE_SECONDS;
        }
    }

    /** A mindfulness (subject) training posted to api/v1/subject-train. */
    static final class SubjectRecord {
        int id;
        int babyId;
        int subjectId;
        String sectionName;
        double medAverage;
        long startTime;
    }

    /** Feedback posted to api/v1/feedback. */
    public static final class Feedback {
        public final String phone;
        public final String problemType;
        public final String content;
        public final List<String> imageUrls;

        Feedback(String phone, String problemType, String content, List<String> imageUrls) {
            this.phone = phone;
            this.problemType = problemType;
            this.content = content;
            this.imageUrls = Collections.unmodifiableList(imageUrls);
        }
    }

    private StandInServer(int port) throws IOException {
        JsonObject seed;
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin/seed.json")) {
            if (in == null) {
                throw new IOException("/standin/seed.json is not on the class path");
            }
            seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        random.nextBytes(qiniuSecret);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        listen(port);
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        newUser = seed.getAsJsonObject("new_user");
        for (JsonElement e : seed.getAsJsonArray("courses")) {
            JsonObject course = e.getAsJsonObject();
            int id = course.get("id").getAsInt();
            courses.put(id, course);
            for (JsonElement s : course.getAsJsonArray("sections")) {
                sections.put(s.getAsJsonObject().get("id").getAsInt(), s.getAsJsonObject());
                sectionCourse.put(s.getAsJsonObject().get("id").getAsInt(), id);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("activation_codes")) {
            codeSubject.put(e.getAsJsonObject().get("code").getAsString(), e.getAsJsonObject().get("subject_id").getAsInt());
        }
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            articles.add(e.getAsJsonObject());
        }
        JsonObject v = seed.getAsJsonObject("app_version");
        publishAppVersion(v.get("version").getAsString(), v.get("remarks").getAsString(), v.get("status").getAsInt() == 1);
        firmware = seed.getAsJsonObject("firmware");
        publishFirmware(firmware.get("version").getAsString(), firmware.get("content").getAsString(), firmware.get("status").getAsInt() == 1);
    }

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a stand-in on the port (0 = a free port) of 127.0.0.1. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    /**
     * One stand-in for the whole class loader, started on first use with setAppProperties() done.
     * ConstantPhone reads the properties once and HttpChannel keeps one Retrofit, so the app can
     * only ever reach the first stand-in that it was pointed at.
     */
    public static synchronized StandInServer shared() throws IOException {
        if (shared == null) {
            shared = start(0);
            shared.setAppProperties();
        }
        return shared;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
        System.out.println("app settings: -Dxxb.server.url=" + server.url() + " -Dxxb.deepseek.url=" + server.url());
    }

    /** "http://127.0.0.1:PORT/" */
    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Points the app here: xxb.server.url (API server and Qiniu upload host) and xxb.deepseek.url. */
    public void setAppProperties() {
        System.setProperty("xxb.server.url", url);
        System.setProperty("xxb.deepseek.url", url);
    }

    /** While offline, the server is off the network and every connection is refused, as when the phone's network is down. */
    public synchronized void setOffline(boolean offline) {
        if (offline == this.offline) return;
        this.offline = offline;
        try {
            if (offline) {
                http.stop(0);
            } else {
                listen(http.getAddress().getPort());
            }
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** The last code sent by SMS to the phone for the scene ("login", "change"), as its owner reads it. */
    public synchronized String lastSmsCode(String phone, String scene) {
        return issuedCodes.get(phone + "|" + scene);
    }

    /** An activation code on sale for the course that nobody has used yet (null when none is left). */
    public synchronized String unusedActivationCode(int subjectId) {
        for (Map.Entry<String, Integer> e : codeSubject.entrySet()) {
            if (e.getValue() == subjectId && !codeUsedBy.containsKey(e.getKey())) {
                return e.getKey();
            }
        }
        return null;
    }

    /** Releases an app version: api/v1/version offers it to older apps, its APK is served at the link. */
    public synchronized void publishAppVersion(String version, String remarks, boolean force) {
        appVersion = new JsonObject();
        appVersion.addProperty("version", version);
        appVersion.addProperty("remarks", remarks);
        appVersion.addProperty("status", force ? 1 : 0);
        apkFile = StandInFiles.apk(version, remarks);
    }

    /** Releases a ring firmware: api/v1/firmware offers it to rings on an older version. */
    public synchronized void publishFirmware(String version, String content, boolean force) {
        firmware.addProperty("version", version);
        firmware.addProperty("content", content);
        firmware.addProperty("status", force ? 1 : 0);
        firmwareFile = StandInFiles.firmware(version, firmware.get("image_size").getAsInt(), firmware.get("packet_payload").getAsInt());
    }

    public synchronized List<Feedback> feedbackReceived() {
        return new ArrayList<>(feedback);
    }

    /** Files taken by the Qiniu form upload, by key. */
    public synchronized Map<String, byte[]> uploadedFiles() {
        return new LinkedHashMap<>(uploads);
    }

    public synchronized List<GameRecord> gamesPosted() {
        return new ArrayList<>(games);
    }

    /** The LED setting of the phone's account (-1 when there is no such account). */
    public synchronized int ledStatus(String phone) {
        User user = usersByPhone.get(phone);
        return user == null ? -1 : user.lightStatus;
    }

    /** The avatar URL of the phone's account (null when there is no such account). */
    public synchronized String avatar(String phone) {
        User user = usersByPhone.get(phone);
        return user == null ? null : user.avatar;
    }

    /** The sn of the ring bound to the phone's account (the name the ring advertises), or null. */
    public synchronized String ringSn(String phone) {
        User user = usersByPhone.get(phone);
        Equipment ring = user == null ? null : ring(user);
        return ring == null ? null : ring.sn;
    }

    /** Seconds of a course section the baby has watched. */
    public synchronized int watchSeconds(int babyId, int sectionId) {
        Baby baby = babies.get(babyId);
        return baby == null ? 0 : baby.watched.getOrDefault(sectionId, 0);
    }

    // ---------------------------------------------------------------- HTTP

    private static final class Req {
        String method;
        String path;
        String contentType;
        String auth;
        byte[] body;
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> form = new HashMap<>();
        JsonObject json;

        /** A value sent as a form field, JSON body member or query parameter. */
        String param(String key) {
            if (form.containsKey(key)) {
                return form.get(key);
            }
            if (json != null && json.has(key) && !json.get(key).isJsonNull()) {
                JsonElement e = json.get(key);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return query.get(key);
        }
    }

    private static final class Reply {
        final int code;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new HashMap<>();

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            r.contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            r.auth = ex.getRequestHeaders().getFirst("Authorization");
            r.body = ex.getRequestBody().readAllBytes();
            decode(ex.getRequestURI().getRawQuery(), r.query);
            if (r.contentType.startsWith("application/x-www-form-urlencoded")) {
                decode(new String(r.body, StandardCharsets.UTF_8), r.form);
            } else if (r.contentType.startsWith("application/json") && r.body.length > 0) {
                r.json = gson.fromJson(new String(r.body, StandardCharsets.UTF_8), JsonObject.class);
            }
            synchronized (this) {
                reply = route(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = json(500, envelope(0, "stand-in error: " + e, new JsonObject()));
        }
        System.out.println("[standin] " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> " + reply.code);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        ex.getResponseBody().write(reply.body);
        ex.close();
    }

    private Reply route(Req r) {
        String p = r.path;
        if (r.method.equals("POST") && p.isEmpty() && r.contentType.startsWith("multipart/form-data")) {
            return qiniuUpload(r);
        }
        if (r.method.equals("GET")) {
            Reply file = file(p);
            if (file != null) {
                return file;
            }
        }
        switch (r.method + " " + p) {
            case "POST chat/completions":
                return chat(r);
            case "POST api/sms":
                return json(sms(r));
            case "POST api/login":
                return json(login(r));
            default:
                break;
        }
        if (!p.startsWith("api/v1/") && !p.equals("api/qiniu/token")) {
            return json(404, envelope(0, "no such path: " + r.method + " " + p, new JsonObject()));
        }
        User user = r.auth == null || !r.auth.startsWith("Bearer ") ? null : usersByToken.get(r.auth.substring(7).trim());
        if (user == null) {
            return json(fail("身份验证失败，请重新登录"));
        }
        switch (r.method + " " + p) {
            case "GET api/qiniu/token":
                return json(ok("获取成功", obj("qiniu_token", qiniuToken())));
            case "POST api/v1/checkCode":
                return json(checkCode(user, r));
            case "POST api/v1/feedback":
                return json(feedback(user, r));
            case "POST api/v1/edit":
                return json(edit(user, r));
            case "POST api/v1/add-equipment":
                return json(addEquipment(user, r));
            case "POST api/v1/add-game":
                return json(addGame(user, r));
            case "POST api/v1/upgrade":
                return json(upgrade(user, r));
            case "GET api/v1/device-lists":
                return json(ok("获取成功", equipmentJson(user)));
            case "GET api/v1/version":
                return json(version(r));
            case "GET api/v1/firmware":
                return json(firmwareInfo(user));
            case "GET api/v1/mine":
                return json(mine(user));
            case "GET api/v1/article-lists":
                return json(articleLists());
            case "GET api/v1/game-lists":
                return json(gameLists(user));
            case "GET api/v1/baby-lists":
                return json(babyLists(user));
            case "POST api/v1/add-baby":
                return json(addBaby(user, r));
            case "POST api/v1/edit-baby":
                return json(editBaby(user, r));
            case "POST api/v1/change-baby":
                return json(changeBaby(user, r));
            case "GET api/v1/home":
                return json(home(user));
            case "POST api/v1/use-code":
                return json(useCode(user, r));
            case "GET api/v1/subject-detail":
                return json(subjectDetail(user, r));
            case "GET api/v1/subject-record":
                return json(subjectRecordList(user));
            case "POST api/v1/subject-train":
                return json(subjectTrain(user, r));
            case "POST api/v1/subject-time":
                return json(subjectTime(user, r));
            default:
                return json(404, envelope(0, "no such path: " + r.method + " " + p, new JsonObject()));
        }
    }

    // ---------------------------------------------------------------- account

    private JsonObject sms(Req r) {
        String phone = trim(r.param("phone"));
        String scene = trim(r.param("scene"));
        if (!PHONE.matcher(phone).matches()) {
            return fail("请输入正确的手机号");
        }
        if (!SCENES.contains(scene)) {
            return fail("无效的验证码场景");
        }
        String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        pendingCodes.put(phone + "|" + scene, code);
        issuedCodes.put(phone + "|" + scene, code);
        System.out.println("[SMS] to " + phone + " scene " + scene + ": " + code);
        return ok("验证码已发送", new JsonObject());
    }

    /** True (and the code used up) when the code is the one last sent to the phone for the scene. */
    private boolean takeCode(String phone, String scene, String code) {
        String key = phone + "|" + scene;
        if (code == null || code.trim().isEmpty() || !code.trim().equals(pendingCodes.get(key))) {
            return false;
        }
        pendingCodes.remove(key);
        return true;
    }

    private JsonObject login(Req r) {
        String phone = trim(r.param("phone"));
        if (!PHONE.matcher(phone).matches()) {
            return fail("请输入正确的手机号");
        }
        if (!takeCode(phone, "login", r.param("code"))) {
            return fail("验证码错误");
        }
        User user = usersByPhone.get(phone);
        if (user == null) {
            user = register(phone);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(token, user);
        return ok("登录成功", obj("token", token, "user_id", user.id));
    }

    /** A new account gets the seed's defaults, a ring (sn with "AI") and the seed's toys. */
    private User register(String phone) {
        User user = new User();
        user.id = nextUserId++;
        user.phone = phone;
        user.nickName = newUser.get("nick_name").getAsString();
        user.lightStatus = newUser.get("light_status").getAsInt();
        bind(user, String.format(Locale.ROOT, "XXBAI%06d", user.id));
        for (JsonElement toy : newUser.getAsJsonArray("toys")) {
            bind(user, String.format(Locale.ROOT, "XXB%s%06d", toy.getAsString(), user.id));
        }
        usersByPhone.put(phone, user);
        return user;
    }

    private Equipment bind(User user, String sn) {
        Equipment e = new Equipment();
        e.id = nextEquipmentId++;
        e.sn = sn;
        e.softwareVersion = firmware.get("factory_version").getAsString();
        user.equipment.add(e);
        return e;
    }

    private JsonObject checkCode(User user, Req r) {
        String phone = trim(r.param("phone"));
        if (!phone.equals(user.phone)) {
            return fail("手机号与当前账号不符");
        }
        if (!takeCode(phone, "change", r.param("code"))) {
            return fail("验证码错误");
        }
        return ok("验证成功", new JsonObject());
    }

    private JsonObject edit(User user, Req r) {
        String scene = trim(r.param("scene"));
        switch (scene) {
            case "avatar": {
                String avatar = trim(r.param("avatar"));
                if (avatar.isEmpty()) {
                    return fail("头像地址不能为空");
                }
                user.avatar = avatar;
                return ok("修改成功", userJson(user));
            }
            case "set": {
                String light = trim(r.param("light_status"));
                if (!light.equals("0") && !light.equals("1")) {
                    return fail("灯光状态只能是0或1");
                }
                user.lightStatus = Integer.parseInt(light);
                return ok("设置成功", obj("light_status", user.lightStatus));
            }
            case "phone": {
                String phone = trim(r.param("phone"));
                if (!PHONE.matcher(phone).matches()) {
                    return fail("请输入正确的手机号");
                }
                if (phone.equals(user.phone)) {
                    return fail("新手机号不能与原手机号相同");
                }
                if (usersByPhone.containsKey(phone)) {
                    return fail("该手机号已被其他账号使用");
                }
                if (!takeCode(phone, "change", r.param("code"))) {
                    return fail("验证码错误");
                }
                usersByPhone.remove(user.phone);
                user.phone = phone;
                usersByPhone.put(phone, user);
                return ok("修改成功", userJson(user));
            }
            default: {
                String nickName = r.param("nick_name");
                if (nickName == null) {
                    return fail("未知的修改类型");
                }
                if (nickName.trim().isEmpty()) {
                    return fail("昵称不能为空");
                }
                user.nickName = nickName.trim();
                return ok("修改成功", userJson(user));
            }
        }
    }

    private JsonObject mine(User user) {
        JsonObject data = userJson(user);
        JsonArray subject = new JsonArray();
        Baby baby = currentBaby(user);
        if (baby != null) {
            for (int id : baby.activated) {
                JsonObject c = courses.get(id);
                subject.add(obj("id", id, "name", c.get("name").getAsString(), "introduction", c.get("introduction").getAsString()));
            }
        }
        data.add("subject", subject);
        return ok("获取成功", data);
    }

    private JsonObject userJson(User user) {
        return obj("id", user.id, "phone", user.phone, "nick_name", user.nickName, "avatar", user.avatar, "light_status", user.lightStatus);
    }

    private JsonObject feedback(User user, Req r) {
        String type = trim(r.param("problem_type"));
        String content = trim(r.param("content"));
        if (toInt(type, -1) < 0) {
            return fail("请选择问题类型");
        }
        if (content.isEmpty()) {
            return fail("请填写反馈内容");
        }
        // Weighed as the app's limit weighs it: a character from 1 to 126 counts half, any other one whole.
        if (Math.round(content.chars().mapToDouble(c -> c > 0 && c < 127 ? 0.5 : 1).sum()) > 500) {
            return fail("反馈内容不能超过500字");
        }
        List<String> images = new ArrayList<>();
        for (String s : trim(r.param("img_url")).split(",")) {
            if (!s.trim().isEmpty()) {
                images.add(s.trim());
            }
        }
        feedback.add(new Feedback(user.phone, type, content, images));
        return ok("提交成功", obj("id", feedback.size(), "images", images.size()));
    }

    // ---------------------------------------------------------------- babies

    private JsonObject babyJson(Baby b) {
        LocalDate birth = Instant.ofEpochSecond(b.birth).atZone(ZoneId.systemDefault()).toLocalDate();
        int years = Math.max(0, Period.between(birth, LocalDate.now()).getYears());
        return obj("id", b.id, "name", b.name, "sex", b.sex, "age", b.birth, "child_age", years);
    }

    private Baby currentBaby(User user) {
        return user.currentBaby == null ? null : babies.get(user.currentBaby);
    }

    private Baby ownBaby(User user, String id) {
        Baby baby = babies.get(toInt(id, -1));
        return baby != null && baby.owner == user ? baby : null;
    }

    private JsonObject babyLists(User user) {
        JsonArray list = new JsonArray();
        for (Baby b : babies.values()) {
            if (b.owner == user) {
                list.add(babyJson(b));
            }
        }
        return ok("获取成功", list);
    }

    /** Checks name, birth (epoch seconds, not in the future) and sex (1 boy, 2 girl); null when fine. */
    private String babyError(Req r) {
        if (trim(r.param("name")).isEmpty()) {
            return "请输入宝宝昵称";
        }
        long birth = toLong(r.param("age"), Long.MIN_VALUE);
        if (birth == Long.MIN_VALUE || birth > System.currentTimeMillis() / 1000) {
            return "请选择正确的出生日期";
        }
        String sex = trim(r.param("sex"));
        if (!sex.equals("1") && !sex.equals("2")) {
            return "请选择宝宝性别";
        }
        return null;
    }

    private JsonObject addBaby(User user, Req r) {
        String error = babyError(r);
        if (error != null) {
            return fail(error);
        }
        Baby b = new Baby();
        b.id = nextBabyId++;
        b.owner = user;
        b.name = trim(r.param("name"));
        b.birth = toLong(r.param("age"), 0);
        b.sex = toInt(r.param("sex"), 1);
        babies.put(b.id, b);
        if (user.currentBaby == null) {
            user.currentBaby = b.id;
        }
        return ok("添加成功", babyJson(b));
    }

    private JsonObject editBaby(User user, Req r) {
        Baby b = ownBaby(user, r.param("id"));
        if (b == null) {
            return fail("宝宝不存在");
        }
        String error = babyError(r);
        if (error != null) {
            return fail(error);
        }
        b.name = trim(r.param("name"));
        b.birth = toLong(r.param("age"), b.birth);
        b.sex = toInt(r.param("sex"), b.sex);
        return ok("修改成功", babyJson(b));
    }

    private JsonObject changeBaby(User user, Req r) {
        Baby b = ownBaby(user, r.param("id"));
        if (b == null) {
            return fail("宝宝不存在");
        }
        user.currentBaby = b.id;
        return ok("切换成功", babyJson(b));
    }

    // ---------------------------------------------------------------- home, equipment, versions

    private JsonObject home(User user) {
        Baby baby = currentBaby(user);
        if (baby == null) {
            return fail("请先添加宝宝信息");
        }
        JsonObject subject = new JsonObject();
        for (String category : new String[]{"middle", "high", "mindful", "easy"}) {
            JsonArray list = new JsonArray();
            for (JsonObject c : courses.values()) {
                if (c.get("category").getAsString().equals(category)) {
                    list.add(courseJson(c, baby));
                }
            }
            subject.add(category + "_lists", list);
        }
        JsonObject data = new JsonObject();
        data.add("user_info", babyJson(baby));
        data.add("equipment", equipmentJson(user));
        data.addProperty("light_status", user.lightStatus);
        data.add("subject", subject);
        return ok("获取成功", data);
    }

    private JsonObject courseJson(JsonObject c, Baby baby) {
        int id = c.get("id").getAsInt();
        int count = 0;
        for (JsonElement s : c.getAsJsonArray("sections")) {
            count += s.getAsJsonObject().get("duration").getAsInt() > 0 ? 1 : 0;
        }
        return obj("id", id, "name", c.get("name").getAsString(), "introduction", c.get("introduction").getAsString(),
                "subject_status", subjectStatus(c, baby), "section_count", count, "list_img_app", url + "img/course-" + id + ".png");
    }

    /** 0 free, 1 not activated, 2 activated for this baby (the badges of the course lists). */
    private int subjectStatus(JsonObject course, Baby baby) {
        if (course.get("free").getAsBoolean()) {
            return 0;
        }
        return baby.activated.contains(course.get("id").getAsInt()) ? 2 : 1;
    }

    private JsonArray equipmentJson(User user) {
        JsonArray list = new JsonArray();
        for (Equipment e : user.equipment) {
            list.add(obj("id", e.id, "sn", e.sn, "software_version", e.softwareVersion));
        }
        return list;
    }

    private Equipment ring(User user) {
        for (Equipment e : user.equipment) {
            if (e.sn.contains("AI")) {
                return e;
            }
        }
        return null;
    }

    private JsonObject addEquipment(User user, Req r) {
        String sn = trim(r.param("sn"));
        if (sn.isEmpty()) {
            return fail("设备编号不能为空");
        }
        for (User u : usersByPhone.values()) {
            for (Equipment e : u.equipment) {
                if (e.sn.equals(sn)) {
                    return fail(u == user ? "该设备已添加" : "该设备已被其他账号绑定");
                }
            }
        }
        Equipment e = bind(user, sn);
        return ok("添加成功", obj("id", e.id, "sn", e.sn));
    }

    private JsonObject upgrade(User user, Req r) {
        String version = trim(r.param("software_version"));
        for (Equipment e : user.equipment) {
            if (String.valueOf(e.id).equals(trim(r.param("equipment_id"))) && !version.isEmpty()) {
                e.softwareVersion = version;
                return ok("更新成功", obj("id", e.id, "sn", e.sn, "software_version", version));
            }
        }
        return fail("设备不存在");
    }

    private JsonObject version(Req r) {
        String latest = appVersion.get("version").getAsString();
        boolean newer = toInt(r.param("is_android"), 0) == 1 && compareVersions(latest, trim(r.param("version"))) > 0;
        return ok("获取成功", obj("upgrade", newer ? 1 : 0, "status", appVersion.get("status").getAsInt(),
                "size", String.format(Locale.ROOT, "%.2fKB", apkFile.length / 1024.0),
                "remarks", appVersion.get("remarks").getAsString(), "version", latest,
                "link", url + "apk/xingxueba_phone-" + latest + ".apk"));
    }

    private JsonObject firmwareInfo(User user) {
        Equipment ring = ring(user);
        if (ring == null) {
            return fail("请先添加星学霸脑机");
        }
        String latest = firmware.get("version").getAsString();
        return ok("获取成功", obj("is_upgrade", compareVersions(latest, ring.softwareVersion) > 0 ? 1 : 0,
                "url", url + "firmware/ring-" + latest + ".bin", "content", firmware.get("content").getAsString(),
                "status", firmware.get("status").getAsInt(), "version", latest, "equipment_id", ring.id,
                "software_version", ring.softwareVersion));
    }

    // ---------------------------------------------------------------- courses

    private JsonObject subjectDetail(User user, Req r) {
        JsonObject course = courses.get(toInt(r.param("id"), -1));
        Baby baby = currentBaby(user);
        if (course == null) {
            return fail("课程不存在");
        }
        boolean audio = course.get("category").getAsString().equals("mindful");
        JsonArray catalogue = new JsonArray();
        for (JsonElement e : course.getAsJsonArray("sections")) {
            JsonObject s = e.getAsJsonObject();
            int id = s.get("id").getAsInt();
            int duration = s.get("duration").getAsInt();
            String media = duration > 0 ? url + "media/section-" + id + ".wav" : "";
            JsonObject item = obj("id", id, "name", s.get("name").getAsString(), "section_describe", s.get("section_describe").getAsString());
            if (audio) {
                item.addProperty("music_url", media);
                item.addProperty("time", duration);
            } else {
                item.addProperty("video_url", media);
                item.addProperty("video_time", baby == null ? 0 : baby.watched.getOrDefault(id, 0));
            }
            catalogue.add(item);
        }
        JsonObject data = courseJson(course, baby == null ? new Baby() : baby);
        data.add("catalogue", catalogue);
        return ok("获取成功", data);
    }

    private JsonObject useCode(User user, Req r) {
        String code = trim(r.param("code"));
        Baby baby = ownBaby(user, r.param("baby_id"));
        int subjectId = toInt(r.param("subject_id"), -1);
        JsonObject course = courses.get(subjectId);
        if (baby == null) {
            return fail("宝宝不存在");
        }
        if (course == null) {
            return fail("课程不存在");
        }
        if (!codeSubject.containsKey(code)) {
            return fail("激活码不存在");
        }
        if (codeUsedBy.containsKey(code)) {
            return fail("该激活码已被使用");
        }
        if (codeSubject.get(code) != subjectId) {
            return fail("该激活码不适用于此课程");
        }
        if (subjectStatus(course, baby) != 1) {
            return fail("该课程无需激活");
        }
        if (toInt(r.param("is_use"), 0) != 1) {
            return ok("激活码可用", obj("subject_id", subjectId, "name", course.get("name").getAsString()));
        }
        codeUsedBy.put(code, baby.id);
        baby.activated.add(subjectId);
        return ok("激活成功", obj("subject_id", subjectId, "subject_status", 2));
    }

    private JsonObject subjectTime(User user, Req r) {
        Baby baby = ownBaby(user, r.param("baby_id"));
        int sectionId = toInt(r.param("subject_section_id"), -1);
        int time = toInt(r.param("time"), -1);
        if (baby == null) {
            return fail("宝宝不存在");
        }
        if (!sections.containsKey(sectionId)) {
            return fail("课程章节不存在");
        }
        if (time < 0) {
            return fail("学习时长不正确");
        }
        int total = baby.watched.getOrDefault(sectionId, 0) + time;
        baby.watched.put(sectionId, total);
        return ok("提交成功", obj("subject_section_id", sectionId, "video_time", total));
    }

    private JsonObject articleLists() {
        JsonObject data = new JsonObject();
        data.add("policy", new JsonArray());
        data.add("education", new JsonArray());
        for (JsonObject a : articles) {
            int id = a.get("id").getAsInt();
            data.getAsJsonArray(a.get("kind").getAsString()).add(obj("id", id, "title", a.get("title").getAsString(),
                    "source", a.get("source").getAsString(), "created_at", a.get("created_at").getAsString(),
                    "banner", url + "img/article-" + id + ".png"));
        }
        return ok("获取成功", data);
    }

    // ---------------------------------------------------------------- records

    private JsonObject addGame(User user, Req r) {
        if (r.json == null) {
            return fail("数据格式错误");
        }
        Baby baby = ownBaby(user, r.param("baby_id"));
        if (baby == null) {
            return fail("宝宝不存在");
        }
        Map<String, String> body = new LinkedHashMap<>();
        for (String key : r.json.keySet()) {
            body.put(key, r.param(key));
        }
        GameRecord record = new GameRecord(nextRecordId++, baby.id, body);
        games.add(record);
        return ok(record.complete ? "训练完成" : "训练时间过短，本次训练未完成",
                obj("game_record_id", record.id, "complete", record.complete ? 1 : 0, "real_time", record.realTime));
    }

    private JsonObject gameLists(User user) {
        Baby baby = currentBaby(user);
        JsonArray list = new JsonArray();
        int seconds = 0;
        int count = 0;
        double sum = 0;
        double highest = 0;
        for (int i = games.size() - 1; i >= 0; i--) {
            GameRecord g = games.get(i);
            if (baby == null || g.babyId != baby.id) {
                continue;
            }
            count++;
            seconds += g.realTime;
            sum += g.attAverage;
            highest = Math.max(highest, g.attAverage);
            list.add(obj("game_record_id", g.id, "facility_id", g.deviceId, "real_time", g.realTime, "total", g.realTime,
                    "name", g.deviceId == 10 ? "正念训练" : "专注力训练", "create_time", dateTime(g.startTime),
                    "play_time", duration((int) Math.max(0, g.endTime - g.startTime)), "att_average", decimal(g.attAverage, 1)));
        }
        JsonObject info = obj("time", duration(seconds), "total", count, "height", decimal(highest, 1),
                "average", decimal(count == 0 ? 0 : sum / count, 2));
        JsonObject data = new JsonObject();
        data.add("brain_info", info);
        data.add("brain_list", list);
        return ok("获取成功", data);
    }

    private JsonObject subjectTrain(User user, Req r) {
        Baby baby = ownBaby(user, r.param("baby_id"));
        int subjectId = toInt(r.param("subject_id"), -1);
        if (baby == null) {
            return fail("宝宝不存在");
        }
        if (!courses.containsKey(subjectId)) {
            return fail("课程不存在");
        }
        SubjectRecord s = new SubjectRecord();
        s.id = nextRecordId++;
        s.babyId = baby.id;
        s.subjectId = subjectId;
        JsonObject section = sections.get(toInt(r.param("subject_section_id"), -1));
        s.sectionName = section == null ? courses.get(subjectId).get("name").getAsString() : section.get("name").getAsString();
        s.medAverage = mean(series(r.param("line_med")));
        s.startTime = toLong(r.param("start_time"), System.currentTimeMillis() / 1000);
        subjectRecords.add(s);
        return ok("提交成功", obj("game_record_id", s.id));
    }

    /** Mindfulness rows: subject trainings, and ring sessions on the mindfulness facility (10). */
    private JsonObject subjectRecordList(User user) {
        Baby baby = currentBaby(user);
        List<Object[]> rows = new ArrayList<>();
        for (SubjectRecord s : subjectRecords) {
            if (baby != null && s.babyId == baby.id) {
                rows.add(new Object[]{s.id, s.medAverage, courses.get(s.subjectId).get("name").getAsString(), s.sectionName, s.startTime});
            }
        }
        for (GameRecord g : games) {
            if (baby != null && g.babyId == baby.id && g.deviceId == 10) {
                rows.add(new Object[]{g.id, g.medAverage, "正念训练", "脑机正念训练", g.startTime});
            }
        }
        rows.sort((a, b) -> Integer.compare((Integer) b[0], (Integer) a[0]));
        JsonArray list = new JsonArray();
        for (Object[] row : rows) {
            list.add(obj("game_record_id", row[0], "average_med", String.format(Locale.ROOT, "%.2f", (Double) row[1]),
                    "subject_name", row[2], "name", row[3], "create_time", dateTime((Long) row[4])));
        }
        return ok("获取成功", list);
    }

    // ---------------------------------------------------------------- Qiniu

    /** "ak:sign:policy" as the Qiniu SDK's UpToken.parse reads it; sign = HMAC-SHA1 of the policy. */
    private String qiniuToken() {
        JsonObject policy = obj("scope", QINIU_BUCKET, "deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        return QINIU_AK + ":" + sign(encoded) + ":" + encoded;
    }

    private String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(qiniuSecret, "HmacSHA1"));
            return Base64.getUrlEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The SDK's form upload: parts token, key, crc32 and file; replies {"hash","key"} with an X-Reqid. */
    private Reply qiniuUpload(Req r) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(r.contentType);
        Map<String, byte[]> parts = m.find() ? multipart(r.body, m.group(1)) : new HashMap<>();
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
        String[] t = token.split(":");
        Reply reply;
        if (t.length != 3 || !t[0].equals(QINIU_AK) || !t[1].equals(sign(t[2]))) {
            reply = json(401, obj("error", "bad token"));
        } else if (gson.fromJson(new String(Base64.getUrlDecoder().decode(t[2]), StandardCharsets.UTF_8), JsonObject.class)
                .get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            reply = json(401, obj("error", "expired token"));
        } else if (!parts.containsKey("file")) {
            reply = json(400, obj("error", "file is required"));
        } else {
            byte[] file = parts.get("file");
            CRC32 crc = new CRC32();
            crc.update(file);
            String hash = StandInFiles.qiniuEtag(file);
            if (parts.containsKey("crc32") && !new String(parts.get("crc32"), StandardCharsets.UTF_8).trim().equals(String.valueOf(crc.getValue()))) {
                reply = json(406, obj("error", "crc32 not match"));
            } else {
                String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : hash;
                // Files live only in this map, so they are gone when the process ends. A later
                // upload under the same key replaces the earlier one, whereas Qiniu, given a
                // bucket-only scope like this token's, refuses an existing key with different
                // content (614).
                uploads.put(key, file);
                reply = json(200, obj("hash", hash, "key", key));
            }
        }
        reply.headers.put("X-Reqid", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        return reply;
    }

    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        byte[] blank = {'\r', '\n', '\r', '\n'};
        int at = indexOf(data, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            int headerEnd = indexOf(data, blank, start);
            int next = headerEnd < 0 ? -1 : indexOf(data, delimiter, headerEnd + 4);
            if (next < 0) {
                break;
            }
            Matcher name = PART_NAME.matcher(new String(data, start, headerEnd - start, StandardCharsets.UTF_8));
            if (name.find()) {
                parts.put(name.group(1), Arrays.copyOfRange(data, headerEnd + 4, next));
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (data[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- DeepSeek (no model)

    private Reply chat(Req r) {
        // Any non-empty bearer value passes here, whereas the DeepSeek API accepts only a valid
        // API key.
        if (r.auth == null || !r.auth.startsWith("Bearer ") || r.auth.substring(7).trim().isEmpty()) {
            return json(401, obj("error", obj("message", "Authentication Fails, no api key", "type", "authentication_error")));
        }
        if (r.json == null || !r.json.has("messages") || !r.json.get("messages").isJsonArray()) {
            return json(400, obj("error", obj("message", "messages is required", "type", "invalid_request_error")));
        }
        Map<String, Integer> roles = new LinkedHashMap<>();
        String last = null;
        int questions = 0;
        int promptChars = 0;
        for (JsonElement e : r.json.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            String role = m.has("role") ? m.get("role").getAsString() : "user";
            String content = m.has("content") && !m.get("content").isJsonNull() ? m.get("content").getAsString() : "";
            roles.merge(role, 1, Integer::sum);
            promptChars += content.length();
            if (role.equals("user")) {
                last = content;
                questions++;
            }
        }
        if (last == null) {
            return json(400, obj("error", obj("message", "no user message", "type", "invalid_request_error")));
        }
        // The model name is echoed back unchecked, and stream, max_tokens and temperature are
        // ignored, so the reply is always one JSON body. The DeepSeek API rejects an unknown model
        // and sends server-sent events when stream is true.
        String model = r.json.has("model") ? r.json.get("model").getAsString() : "deepseek-chat";
        int sentences = 0;
        for (String s : last.split("[。！？!?.\\n]+")) {
            sentences += s.trim().isEmpty() ? 0 : 1;
        }
        String answer = "**你的问题：** " + last + "\n\n"
                + "- 字数：" + last.codePointCount(0, last.length()) + "\n"
                + "- 句子数：" + sentences + "\n"
                + "- 这是本次对话中的第 " + questions + " 个提问\n\n"
                + "> 本回复由本地替身服务根据收到的消息计算得出，没有语言模型。";
        JsonObject message = obj("role", "assistant", "content", answer);
        if (model.contains("reasoner")) {
            StringBuilder reasoning = new StringBuilder("收到 " + (roles.values().stream().mapToInt(Integer::intValue).sum()) + " 条消息（");
            roles.forEach((role, n) -> reasoning.append(role).append(' ').append(n).append(" 条，"));
            reasoning.setLength(reasoning.length() - 1);
            reasoning.append("）。最后一条用户消息共 ").append(last.length()).append(" 个字符，下面复述并统计它。");
            message.addProperty("reasoning_content", reasoning.toString());
        }
        JsonArray choices = new JsonArray();
        // finish_reason is always "stop" here because no length limit is applied. The DeepSeek API
        // gives "length" when max_tokens cuts a reply short.
        choices.add(obj("index", 0, "message", message, "finish_reason", "stop"));
        JsonObject reply = obj("id", UUID.randomUUID().toString(), "object", "chat.completion",
                "created", System.currentTimeMillis() / 1000, "model", model);
        reply.add("choices", choices);
        // These counts are characters of message content, not tokens as the DeepSeek API counts
        // them, so they will not match its usage figures.
        reply.add("usage", obj("prompt_tokens", promptChars, "completion_tokens", answer.length(), "total_tokens", promptChars + answer.length()));
        return json(200, reply);
    }

    // ---------------------------------------------------------------- files

    /** Firmware, APK, section media and pictures; null when the path is none of them. */
    private Reply file(String p) {
        Matcher m;
        if (p.equals("firmware/ring-" + firmware.get("version").getAsString() + ".bin")) {
            return new Reply(200, "application/octet-stream", firmwareFile);
        }
        if (p.equals("apk/xingxueba_phone-" + appVersion.get("version").getAsString() + ".apk")) {
            return new Reply(200, "application/vnd.android.package-archive", apkFile);
        }
        if ((m = Pattern.compile("media/section-(\\d+)\\.wav").matcher(p)).matches()) {
            JsonObject s = sections.get(Integer.parseInt(m.group(1)));
            if (s == null || s.get("duration").getAsInt() <= 0) {
                return new Reply(404, "text/plain", "no such media".getBytes(StandardCharsets.UTF_8));
            }
            return new Reply(200, "audio/wav", StandInFiles.wav(s.get("duration").getAsInt(), 220 + 20 * (Integer.parseInt(m.group(1)) % 20)));
        }
        if (uploads.containsKey(p)) {
            String type = java.net.URLConnection.guessContentTypeFromName(p);
            return new Reply(200, type == null ? "application/octet-stream" : type, uploads.get(p));
        }
        if ((m = Pattern.compile("img/([a-z0-9-]+)\\.png").matcher(p)).matches()) {
            return new Reply(200, "image/png", StandInFiles.png(320, 180, m.group(1).hashCode() & 0x7F7F7F | 0x404040));
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject ok(String msg, JsonElement data) {
        return envelope(1, msg, data);
    }

    private JsonObject fail(String msg) {
        return envelope(0, msg, new JsonObject());
    }

    private static JsonObject envelope(int status, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    private Reply json(JsonObject body) {
        return json(200, body);
    }

    private Reply json(int code, JsonObject body) {
        return new Reply(code, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A JSON object from key, value pairs (String, Number, Boolean, JsonElement or null values). */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v == null) {
                o.add(k, JsonNull.INSTANCE);
            } else if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.add(k, new JsonPrimitive((Number) v));
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else {
                o.addProperty(k, v.toString());
            }
        }
        return o;
    }

    private static void decode(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Numeric parts compared in turn: 1.10.0 is newer than 1.9.2; an empty version is oldest. */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+");
        String[] y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? toInt(x[i], 0) : 0, i < y.length ? toInt(y[i], 0) : 0);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /** The values of a comma-joined series; the single "0" the app sends for no rows is no value. */
    private static int[] series(String s) {
        if (s == null || s.trim().isEmpty() || s.trim().equals("0")) {
            return new int[0];
        }
        String[] parts = s.split(",");
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = toInt(parts[i].trim(), 0);
        }
        return values;
    }

    private static double mean(int[] values) {
        return values.length == 0 ? 0 : Arrays.stream(values).average().orElse(0);
    }

    private static BigDecimal decimal(double v, int scale) {
        return BigDecimal.valueOf(v).setScale(scale, RoundingMode.HALF_UP);
    }

    /** "1时20分5秒", "20分5秒" or "5秒". */
    private static String duration(int seconds) {
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        return (h > 0 ? h + "时" : "") + (h > 0 || m > 0 ? m + "分" : "") + s + "秒";
    }

    private static String dateTime(long epochSeconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(epochSeconds * 1000));
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private static int toInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static long toLong(String s, long fallback) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
