/*
 * Stand-in for the mimi app's HTTP server (UrlConfig.BASE_URL), which can't be had here. It answers
 * every path of shared/API.md with the parameters of the app's request classes and the reply shapes
 * of its beans, from state kept in memory (nothing is saved; a new start begins from the seed).
 *
 * Run:   java stubs/server/MimiServer.java [port]     (port 0 or none: a free port; prints the port)
 * Tests: MimiServer s = MimiServer.start(0); s.baseUrl() ... s.stop();
 *
 * Seeded accounts, all with the password mimi123456:
 *   women (sex "2"): ids 10001-10048, mobiles 13900000001-13900000048
 *   men   (sex "1"): ids 20001-20048, mobiles 13800000001-13800000048
 *   ages 19-52, spread; all live within ~15 km of 116.397,39.909 (the default point).
 *   10001-10005 and 20001-20005 are pairwise paired (1000k with 2000k); 10006-10010 have liked
 *   20001 and 10011-10012 have super-liked him, so a like from 20001 pairs at once.
 *   The official account AppConfig.OFFICIAL_USER_ID "999999" is in every pair list; it can't log in.
 * Codes: message_new / forget_pass print "code <mobile> <code>" and return the code in data.
 * Register and upd_pass need a passed test_code for that mobile first. birthdaytime is in seconds.
 * Closed accounts: login answers code 202 until /api/Login/activation. A uid whose token header
 * is not the latest login's token gets code 201; an empty token or unknown uid gets 401.
 * The published app version (get_banben) is the setting mimi.latest_version (-D), 1 by default.
 * Ad quotas (/api/Home/setting): 10 likes, 3 super likes, 3 regrets per day and per ad watched.
 * Gold: 10000 gold a yuan; the registration red packet is 10 yuan (100000 gold), so a new account
 * that also checks in can withdraw 10 yuan once WeChat is bound.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each request's routing runs while holding this server's monitor, so the maps, lists and counters
 * below see one request at a time even though the pool serves requests concurrently; image() takes
 * the same monitor before it reads uploads.
 */
public class MimiServer {

    // ---- data section ----
    static final String PASSWORD = "mimi123456";
    /**
     * Longitude first, then latitude, the same order as the "lng,lat" point parameter that from()
     * parses.
     */
    static final double[] DEFAULT_POINT = {116.397, 39.909};
    /**
     * Indexes 1 and 2 feed the super_like_num and fanhui_num remainders in homePage; index 0 is
     * sent by /api/Home/setting, but likes are reported as a used count, not a remainder.
     */
    static final int[] AD_QUOTA = {10, 3, 3};          // like, super like, regret per ad; -1 = no limit
    /**
     * Gold for day 1 to 7 of a check-in row; /api/Prd/sign reads SIGN_GOLD[signedDays + 1 - 1],
     * which stays in range because signedDays restarts at 0 after a full row of 7.
     */
    static final int[] SIGN_GOLD = {100, 120, 150, 180, 200, 250, 300};
    /**
     * The red packet is 10 * 10000 = 100000 gold; INVITE_GOLD goes to the inviter when someone
     * registers with their invite code.
     */
    static final int RED_PACKET_YUAN = 10, GOLD_PER_YUAN = 10000, INVITE_GOLD = 3000;
    /**
     * A heart is counted for every 5 messages between two users, at most 3 per pair (talk,
     * hearts); PAGE is the page size for home cards and wallet bill rows.
     */
    static final int HEART_EVERY = 5, PAGE = 20;
    /**
     * The type column matches fits(): task 5 pays only men (type 1) for using a super like, task 4
     * pays only women (type 2) for receiving one.
     */
    static final Object[][] TASKS = {{1, 0, "手机号注册"}, {2, 0, "每日签到"}, {3, 0, "右滑20次"},
            {4, 2, "被超级喜欢"}, {5, 1, "使用超级喜欢"}, {6, 0, "亲密爱心"}}; // id, type (1 men, 2 women), name
    static final String[] WORKFIELDS = {"互联网/IT", "金融", "教育", "医疗健康", "文化传媒", "制造业", "房地产", "餐饮服务", "政府/事业单位", "自由职业"};
    static final String[] HOMETOWNS = {"北京", "上海", "天津", "重庆", "河北", "山西", "山东", "江苏", "浙江", "广东", "四川", "湖北", "湖南", "河南", "辽宁", "黑龙江"};
    static final String[] QUESTIONS = {"周末你最喜欢做什么？", "你理想中的约会是什么样的？", "你最近在追什么剧？", "你最想去哪里旅行？", "你最拿手的一道菜是什么？", "你相信一见钟情吗？"};
    static final String[] ANSWERS = {"看电影，然后吃顿好的", "一起散步聊天就很好", "最近在追悬疑剧", "想去冰岛看极光", "番茄炒蛋，百吃不厌", "相信，但更相信日久生情"};
    static final String[] TRADES = {"程序员", "设计师", "教师", "医生", "护士", "销售", "会计", "律师", "公务员", "学生", "摄影师", "自由职业者"};
    /**
     * Seven lists in the same order as FIELDS[6..12], so LABELS[l] fills FIELDS[6 + l] in seedUser
     * and all_label with status s returns LABELS[s - 1].
     */
    static final String[][] LABELS = {
            {"温柔", "开朗", "幽默", "安静", "独立", "细心", "宅", "爱笑"},
            {"跑步", "游泳", "羽毛球", "篮球", "瑜伽", "健身", "骑行", "爬山"},
            {"流行", "摇滚", "民谣", "古典", "爵士", "说唱", "电子"},
            {"火锅", "烧烤", "日料", "西餐", "川菜", "甜点", "奶茶"},
            {"科幻", "喜剧", "爱情", "悬疑", "动画", "纪录片"},
            {"大理", "厦门", "成都", "西藏", "日本", "泰国", "冰岛"},
            {"三体", "红楼梦", "活着", "百年孤独", "海贼王", "哈利·波特"}};
    static final String[] SIGNS = {"认真生活，好好爱自己", "想找个人一起看日落", "慢热，熟了话很多", "喜欢猫，也喜欢你", "今天也要开心呀", "愿有岁月可回首"};
    static final String[] PLACES = {"三里屯", "国贸", "望京", "中关村", "五道口", "西单", "798艺术区", "后海"};
    static final String[] COMPANIES = {"某科技公司", "某设计工作室", "某中学", "某医院", "某银行", "某传媒公司"};
    static final String[] SURNAMES = {"王", "李", "张", "刘", "陈", "杨", "赵", "黄", "周", "吴", "徐", "孙"};
    static final String[] WOMEN = {"雨欣", "思琪", "梦瑶", "静怡", "佳怡", "雪", "婷婷", "晓彤"};
    static final String[] MEN = {"浩然", "子轩", "宇航", "俊杰", "博文", "天佑", "明哲", "一鸣"};
    // profile fields saved by my_data_save besides the images (label fields: comma lists)
    static final String[] FIELDS = {"personsign", "occupation", "workfield", "company", "hometown", "frequented",
            "personlabel", "sportlabel", "musiclabel", "foodlabel", "tvlabel", "travellabel", "booklabel"};
    /**
     * IMAGE_PARAMS[i] is the upload parameter and IMAGE_FIELDS[i] the reply key for the same slot
     * User.photos[i]; slot 0 is the avatar.
     */
    static final String[] IMAGE_PARAMS = {"avatar", "image1", "image2", "image3", "image4", "image5"};
    static final String[] IMAGE_FIELDS = {"avatar", "aimage", "bimage", "cimage", "dimage", "eimage"};
    static final String OFFICIAL_ID = "999999";

    /**
     * All state of one account; the official account uses only the identity, photo and a few
     * profile fields.
     */
    static class User {
        /**
         * token is null before the first login and after logout, which makes me() answer 201;
         * openid stays null until sav_openid, which blocks withdrawal.
         */
        String id, mobile, pass, name, sex, token, remark, openid;
        long birth, created, active;                     // birth in seconds, times in ms
        /**
         * official is set only on the seeded account 999999; redPacket flips once in
         * /api/Prd/hotbao.
         */
        boolean closed, official, redPacket;
        double lng = DEFAULT_POINT[0], lat = DEFAULT_POINT[1];
        /**
         * An empty string marks an empty slot; url() turns it into "" and photos() skips it.
         */
        String[] photos = {"", "", "", "", "", ""};      // avatar and image1-5, as paths on this server
        Map<String, String> f = new HashMap<>();
        /**
         * Each entry is {question, answer}.
         */
        List<String[]> qa = new ArrayList<>();
        /**
         * home uses startAge as the lower bound and ignores endAge entirely when it is 50.
         */
        int startAge = 18, endAge = 50;                  // 50 means 50 and over
        /**
         * An unlike (3) still hides the other user from this user's home list; only a regret
         * (operation state 4) removes the entry.
         */
        Map<String, Integer> acts = new LinkedHashMap<>(); // other user -> 1 like, 2 super like, 3 unlike
        /**
         * null forces home() to rebuild the list; set_age sets it to null after changing the
         * range.
         */
        List<String> cards;                              // home list as built for page 1
        /**
         * balance drops on withdrawal, earned only grows; streak is the day number reached in the
         * current check-in row.
         */
        int balance, earned, streak;
        /**
         * Both hold LocalDate.toString() dates (yyyy-MM-dd); day tells which date the counters
         * below belong to, see daily().
         */
        String signDay = "", day = "";
        List<Rec> recs = new ArrayList<>();              // newest first
        // today's counters: likes, likes/super likes/regrets since the last ad, all super likes, ads,
        // and the task counters 3 to 6 (rewards given today)
        int likes, likeUsed, superUsed, regretUsed, superAll, ads, t3, t4, t5, t6;
        /**
         * multiple and exposureEnd (ms) are set by make_prize_lst; while exposureEnd is ahead,
         * home() sorts this user ahead of others.
         */
        int multiple;
        long exposureEnd;
    }

    /**
     * num is always positive because gold() records nothing for num <= 0; type is the gold() kind
     * (1 red packet, 2 check-in, 3 to 6 tasks, 7 check-in extra, 8 invite, 9 withdrawal); time is
     * in ms.
     */
    record Rec(int num, int type, long time) {}

    /**
     * a is the user whose action completed the pair; status is 2 when either side super-liked,
     * else 1; ids come from nextPair and are not reused.
     */
    static class Pair {
        int id, status;
        String a, b;
        long time;
    }

    /**
     * The code goes into the JSON reply's "code" field, while the HTTP status of the reply stays
     * 200.
     */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final HttpServer http;
    /**
     * The cached pool lets requests run in parallel, but route() itself is serialized by
     * synchronized (this).
     */
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Pair> pairs = new ArrayList<>();
    /**
     * Keys come from talkKey, so both directions of a conversation share one counter.
     */
    private final Map<String, Integer> talks = new HashMap<>();   // "a|b" -> messages sent
    /**
     * Holds only the latest code per mobile; each sendCode replaces it, and only code_login
     * removes it.
     */
    private final Map<String, String> codes = new HashMap<>();
    /**
     * Mobiles that passed test_code; register and upd_pass each consume one entry.
     */
    private final Set<String> verified = new HashSet<>();
    private final Map<String, byte[]> images = new HashMap<>();   // uploaded, by file name
    /**
     * Both lists are only appended to, as a record of reports and app starts.
     */
    private final List<String> reports = new ArrayList<>(), starts = new ArrayList<>();
    /**
     * Unseeded, unlike the Random(7) in seed(), so codes and exposure draws differ on each run.
     */
    private final Random random = new Random();
    /**
     * New accounts start at 30001, above every seeded id.
     */
    private int nextUid = 30001, nextPair = 1, nextImage = 1;

    private MimiServer(int port) throws IOException {
        // Binds only to the loopback address; port 0 lets the system pick a free port.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        // Seeding happens before start() so the first request already sees the seeded accounts.
        seed();
        http.start();
    }

    /**
     * A bind failure, such as a port already in use, surfaces as UncheckedIOException.
     */
    public static MimiServer start(int port) {
        try {
            return new MimiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Reports the bound port, which differs from the requested one when 0 was asked for.
     */
    public int port() {
        return http.getAddress().getPort();
    }

    /**
     * url() prefixes every image path with this, so image links in replies point at this server's
     * actual port.
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /**
     * stop(0) does not wait for open exchanges, and shutdownNow interrupts the pool threads.
     */
    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).port());
    }

    // ---- seed ----

    private void seed() {
        // A fixed seed gives the same names, points, labels and photos on every start; only the
        // dates move with today.
        Random r = new Random(7);
        long now = System.currentTimeMillis();
        User off = new User();
        off.id = OFFICIAL_ID;
        off.official = true;
        off.name = "咪咪官方";
        off.sex = "0";
        // Birthday exactly 18 years ago today, so age() reports 18.
        off.birth = LocalDate.now().minusYears(18).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        off.photos[0] = "/img/official.png";
        off.f.put("occupation", "官方客服");
        off.f.put("personlabel", "有问必答");
        off.created = off.active = now;
        users.put(off.id, off);
        // Index i gives ids such as i = 0 -> 10001/20001 and mobiles 13900000001/13800000001; the
        // name pick (i / 12 * 3 + i) % 8 shifts each block of 12, e.g. i = 12 -> 15 % 8 = 7.
        for (int i = 0; i < 48; i++) {
            seedUser(r, "2", "1" + String.format("%04d", i + 1), "139000000" + String.format("%02d", i + 1),
                    SURNAMES[i % 12] + WOMEN[(i / 12 * 3 + i) % 8], i);
            seedUser(r, "1", "2" + String.format("%04d", i + 1), "138000000" + String.format("%02d", i + 1),
                    SURNAMES[(i + 5) % 12] + MEN[(i / 12 * 3 + i) % 8], i);
        }
        // For i = 1 to 5 both sides like each other and are paired with a = the woman; for 6 to 12
        // only the woman acts on 20001, with a like up to 10 and a super like for 11 and 12.
        for (int i = 1; i <= 12; i++) {
            User w = users.get("1" + String.format("%04d", i));
            if (i <= 5) {
                User m = users.get("2" + String.format("%04d", i));
                w.acts.put(m.id, 1);
                m.acts.put(w.id, 1);
                pair(w, m);
            } else {
                w.acts.put("20001", i <= 10 ? 1 : 2);
            }
        }
    }

    private void seedUser(Random r, String sex, String id, String mobile, String name, int i) {
        User u = new User();
        u.id = id;
        u.mobile = mobile;
        u.pass = PASSWORD;
        u.name = name;
        u.sex = sex;
        // Ages cycle through 19 to 52: i = 0 -> 19, i = 4 -> 47, i = 5 -> 35 % 34 + 19 = 20.
        int age = 19 + (i * 7) % 34;
        // Going back a further 1 to 360 days keeps the birthday within the last year, so age()
        // returns exactly age.
        u.birth = LocalDate.now().minusYears(age).minusDays(1 + r.nextInt(360))
                .atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        // Each coordinate is shifted by up to 0.15 degrees either way from the default point.
        u.lng = DEFAULT_POINT[0] + (r.nextDouble() - 0.5) * 0.3;
        u.lat = DEFAULT_POINT[1] + (r.nextDouble() - 0.5) * 0.3;
        // Gives 1 to 3 photos (k up to i % 3), with names that image() recognizes and draws on
        // request.
        for (int k = 0; k <= i % 3; k++) u.photos[k] = "/img/s" + id + "_" + k + ".png";
        u.f.put("personsign", SIGNS[r.nextInt(SIGNS.length)]);
        u.f.put("occupation", TRADES[r.nextInt(TRADES.length)]);
        u.f.put("workfield", WORKFIELDS[r.nextInt(WORKFIELDS.length)]);
        u.f.put("company", COMPANIES[r.nextInt(COMPANIES.length)]);
        u.f.put("hometown", HOMETOWNS[r.nextInt(HOMETOWNS.length)]);
        u.f.put("frequented", PLACES[r.nextInt(PLACES.length)]);
        // Each of the 7 label fields gets 1 to 3 distinct labels, comma-joined, from its own
        // LABELS list.
        for (int l = 0; l < 7; l++) {
            List<String> pick = new ArrayList<>(Arrays.asList(LABELS[l]));
            Collections.shuffle(pick, r);
            u.f.put(FIELDS[6 + l], String.join(",", pick.subList(0, 1 + r.nextInt(3))));
        }
        // The answer shares the question's index, so each seeded user has one matching pair.
        int q = r.nextInt(QUESTIONS.length);
        u.qa.add(new String[]{QUESTIONS[q], ANSWERS[q]});
        u.created = System.currentTimeMillis();
        // Last activity up to about 3 days before creation, in whole minutes.
        u.active = u.created - r.nextInt(3 * 24 * 60) * 60000L;
        users.put(id, u);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        // Closing the exchange at the end of the block finishes every response, including the
        // early 404 and image returns.
        try (ex) {
            String path = ex.getRequestURI().getPath();
            // Images are served raw, outside route() and outside the JSON envelope.
            if (path.startsWith("/img/")) {
                byte[] img = image(path.substring(5));
                if (img == null) {
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
                // A first byte of 0x89 starts the PNG signature; anything else is labelled JPEG.
                ex.getResponseHeaders().set("Content-Type", img[0] == (byte) 0x89 ? "image/png" : "image/jpeg");
                ex.sendResponseHeaders(200, img.length);
                ex.getResponseBody().write(img);
                return;
            }
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            // Body parameters are added after the query ones, so a key present in both takes the
            // body's value.
            p.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            // A missing token header becomes "", which me() answers with 401.
            String token = ex.getRequestHeaders().getFirst("token");
            Map<String, Object> reply = new LinkedHashMap<>();
            try {
                Object data;
                synchronized (this) {
                    data = route(path, p, token == null ? "" : token);
                }
                reply.put("code", 200);
                reply.put("msg", "成功");
                reply.put("data", data);
            } catch (Fail f) {
                reply.put("code", f.code);
                reply.put("msg", f.getMessage());
                reply.put("data", null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply.put("code", 500);
                reply.put("msg", "服务器错误");
                reply.put("data", null);
            }
            StringBuilder sb = new StringBuilder();
            json(sb, reply);
            byte[] out = sb.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // The HTTP status is 200 for every JSON reply; success or failure is read from the
            // "code" field.
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
        }
    }

    /**
     * Each case returns the reply's data part or throws Fail; a path that matches no case ends at
     * the 404 below.
     */
    private Object route(String path, Map<String, String> p, String token) {
        switch (path) {
            // -- accounts --
            case "/api/Login/message_new":
                // Sends a code to any well-formed mobile, registered or not; forget_pass below
                // first requires the mobile to be registered.
                return sendCode(mobile(p));
            case "/api/Login/forget_pass":
                byMobile(mobile(p));
                return sendCode(mobile(p));
            // The code is not removed here, so the same code passes again until a new one is sent.
            case "/api/Login/test_code": {
                String m = mobile(p);
                if (!s(p, "code").equals(codes.get(m))) throw new Fail(400, "验证码错误");
                verified.add(m);
                return "";
            }
            // The code is removed only after login succeeds, so a closed account answered 202 can
            // reuse the code after activation.
            case "/api/Login/code_login": {
                User u = byMobile(mobile(p));
                if (!s(p, "code").equals(codes.get(u.mobile))) throw new Fail(400, "验证码错误");
                Map<String, Object> info = login(u);
                codes.remove(u.mobile);
                return info;
            }
            case "/api/Login/pass_login": {
                User u = byMobile(mobile(p));
                if (!s(p, "pass").equals(u.pass)) throw new Fail(400, "密码错误");
                return login(u);
            }
            // Reopens the account by mobile alone; the next login then gets a new token.
            case "/api/Login/activation":
                byMobile(mobile(p)).closed = false;
                return "";
            case "/api/Login/register":
                return register(p);
            // The empty-password check comes before verified.remove, so an empty password does not
            // use up the verification.
            case "/api/Login/upd_pass": {
                User u = byMobile(mobile(p));
                if (s(p, "pass").isEmpty()) throw new Fail(400, "请输入密码");
                if (!verified.remove(u.mobile)) throw new Fail(400, "请先验证手机号");
                u.pass = s(p, "pass");
                return "";
            }
            // After this, login answers 202 until activation, and requests with this uid get 202
            // from me().
            case "/api/Login/logout": {
                User u = me(p, token);
                u.closed = true;
                u.token = null;
                u.remark = s(p, "cancelremark");
                return "";
            }
            // The uid is optional; with one, the token must still be valid.
            case "/api/Login/get_number": {
                User u = s(p, "uid").isEmpty() ? null : me(p, token);
                starts.add((u == null ? "" : u.id) + " " + s(p, "shebei_number") + " " + s(p, "qudao_number") + " " + s(p, "banben_number"));
                return "";
            }
            // is_gengxin is always 0; the version number comes from the system property read on
            // each call.
            case "/api/Prd/get_banben":
                return obj("is_gengxin", 0, "new_banben", Integer.getInteger("mimi.latest_version", 1));
            case "/api/Prd/get_sex":
                return me(p, token).sex;

            // -- cards and actions --
            case "/api/Home/home":
                // num throws 400 if page is missing or not an integer; Math.max only lifts 0 or
                // negative pages to 1.
                return home(s(p, "uid").isEmpty() ? null : me(p, token), s(p, "point"), Math.max(1, num(p, "page")));
            // Without a uid the distance is measured from the request point or the default point;
            // with one, a valid point is also stored as the viewer's location.
            case "/api/Home/girl_detail": {
                User u = s(p, "uid").isEmpty() ? null : me(p, token);
                User o = other(s(p, "like_uid"));
                return userInfo(o, u, juli(from(u, s(p, "point")), o));
            }
            case "/api/Home/operation":
                return operation(me(p, token), other(s(p, "like_uid")), num(p, "state"), num(p, "over_ad") == 1);
            case "/api/Home/make_prize_lst": {
                User u = daily(me(p, token));
                // multiple is 2 to 5 and minute 5 to 10, both drawn fresh on every call, which
                // also resets the ad count.
                u.multiple = 2 + random.nextInt(4);
                int minute = 5 + random.nextInt(6);
                u.exposureEnd = System.currentTimeMillis() + minute * 60000L;
                u.ads = 0;
                return obj("times", u.multiple, "minute", minute);
            }
            case "/api/Home/winning_exposure": {
                User u = me(p, token);
                long left = u.exposureEnd - System.currentTimeMillis();
                // Expired or never-started exposure gives null data; the remaining seconds are
                // truncated.
                return left > 0 ? obj("multiple", u.multiple, "sheng_seconds", (int) (left / 1000)) : null;
            }
            case "/api/Home/get_time":
                return activeText(other(s(p, "like_uid")));
            case "/api/Home/baifenbi":
                return s(p, "uid").isEmpty() ? 0 : percent(me(p, token));
            case "/api/Home/setting":
                return Arrays.asList(AD_QUOTA[0], AD_QUOTA[1], AD_QUOTA[2]);

            // -- pairs, chat counts, reports --
            case "/api/News/pair_lst":
                return pairList(me(p, token));
            // Only the pair is removed; both acts remain, so each stays off the other's home list,
            // and a later like from either side pairs them again.
            case "/api/News/unpairing": {
                User u = me(p, token);
                Pair pr = pairOf(u, other(s(p, "likeuserhome_id")));
                if (pr == null) throw new Fail(400, "你们还没有配对");
                pairs.remove(pr);
                return "";
            }
            case "/api/News/report": {
                User u = me(p, token);
                User o = other(s(p, "reportuserhome_id"));
                reports.add(u.id + " " + o.id + " " + s(p, "message"));
                return "";
            }
            // type "1" means a message was sent and counts it; any other value only reads the
            // count.
            case "/api/Prd/talknum":
                return talk(me(p, token), other(s(p, "touid")), "1".equals(s(p, "type")));

            // -- own profile and settings --
            case "/api/My/my_information": {
                User u = me(p, token);
                return userInfo(u, u, null);
            }
            case "/api/My/my_data_save":
                return saveProfile(me(p, token), p);
            // The name is checked before birthdaytime is parsed, and neither field changes unless
            // both are valid.
            case "/api/My/upd_my_nane_birthday": {
                User u = me(p, token);
                if (s(p, "name").isEmpty()) throw new Fail(400, "昵称不能为空");
                u.birth = birth(p);
                u.name = s(p, "name");
                return "";
            }
            case "/api/My/all_workfield":
                return Arrays.asList(WORKFIELDS);
            case "/api/My/all_hometown":
                return Arrays.asList(HOMETOWNS);
            case "/api/My/all_question":
                return Arrays.asList(QUESTIONS);
            case "/api/My/all_trade":
                return Arrays.asList(TRADES);
            case "/api/My/all_label": {
                int st = num(p, "status");
                if (st < 1 || st > 7) throw new Fail(400, "标签类型有误");
                return Arrays.asList(LABELS[st - 1]);
            }
            case "/api/Setting/get_age": {
                User u = me(p, token);
                return obj("startage", u.startAge, "endage", u.endAge);
            }
            // Accepts 18 <= start <= end <= 50; clearing cards makes the next home page rebuild
            // with the new range.
            case "/api/Setting/set_age": {
                User u = me(p, token);
                int a = num(p, "start_age"), b = num(p, "end_age");
                if (a < 18 || b > 50 || a > b) throw new Fail(400, "年龄范围有误");
                u.startAge = a;
                u.endAge = b;
                u.cards = null;
                return "";
            }

            // -- gold --
            case "/api/Prd/hotbao": {
                User u = me(p, token);
                if (u.redPacket) throw new Fail(400, "注册红包已领取");
                u.redPacket = true;
                gold(u, RED_PACKET_YUAN * GOLD_PER_YUAN, 1);
                return String.valueOf(RED_PACKET_YUAN);
            }
            case "/api/Prd/icon": {
                User u = me(p, token);
                List<Object> icon = new ArrayList<>();
                for (int d = 0; d < 7; d++) icon.add(obj("day", d + 1, "num", SIGN_GOLD[d]));
                return obj("is_sign", signedToday(u) ? 1 : 0, "now_day", signedDays(u), "icon", icon);
            }
            case "/api/Prd/sign": {
                User u = me(p, token);
                if (signedToday(u)) throw new Fail(400, "今日已签到");
                // num is the client's claimed amount; e.g. day 3 (base 150) with num 300 pays 150
                // as type 2 and 150 as type 7, while num 100 pays 100 and the negative remainder
                // is skipped by gold().
                int day = signedDays(u) + 1, n = num(p, "num"), base = SIGN_GOLD[day - 1];
                u.streak = day;
                u.signDay = LocalDate.now().toString();
                gold(u, Math.min(n, base), 2);
                gold(u, n - base, 7);
                return "";
            }
            case "/api/Prd/my_details_jurisdiction": {
                // daily() first, so counters from an earlier day read as 0.
                User u = daily(me(p, token));
                List<Object> tasks = new ArrayList<>();
                for (Object[] t : TASKS) tasks.add(obj("id", t[0], "type", t[1], "name", t[2]));
                return obj("like_times", u.t3, "beichaoji_like_times", u.t4, "chaoji_like_times", u.t5,
                        "loveicon_times", u.t6, "quanxian", tasks);
            }
            case "/api/Prd/my_wallet": {
                User u = me(p, token);
                return obj("rmb", rmb(u), "lovenum", String.valueOf(hearts(u)), "today_icon", String.valueOf(earnedToday(u)),
                        "icon_num", String.valueOf(u.balance));
            }
            case "/api/Prd/my_wallet_bill": {
                User u = me(p, token);
                // Page 2 covers records 20 to 39, newest first; a page past the end gives an empty
                // list.
                int from = (Math.max(1, num(p, "page")) - 1) * PAGE;
                List<Object> rows = new ArrayList<>();
                for (Rec r : u.recs.subList(Math.min(from, u.recs.size()), Math.min(from + PAGE, u.recs.size())))
                    rows.add(obj("num", String.valueOf(r.num), "type", r.type, "createtime", time(r.time, "yyyy-MM-dd HH:mm")));
                return obj("rmb", rmb(u), "icon_num", String.valueOf(u.balance), "today_icon", String.valueOf(earnedToday(u)),
                        "icon_count", String.valueOf(u.earned), "icon_details", rows);
            }
            case "/api/Prd/my_icon_openid": {
                User u = me(p, token);
                return obj("my_icon", u.balance, "my_openid", u.openid == null ? 0 : 1);
            }
            case "/api/Prd/sav_openid": {
                User u = me(p, token);
                if (s(p, "openid").isEmpty()) throw new Fail(400, "微信授权失败");
                u.openid = s(p, "openid");
                return "";
            }
            // Needs a bound openid, a positive amount and enough gold, e.g. 10 yuan needs 100000
            // gold; the withdrawal is recorded as type 9.
            case "/api/Prd/tixian": {
                User u = me(p, token);
                if (u.openid == null) throw new Fail(400, "请先绑定微信");
                int yuan = num(p, "money");
                if (yuan <= 0) throw new Fail(400, "提现金额有误");
                if (u.balance < yuan * GOLD_PER_YUAN) throw new Fail(400, "金币不足");
                gold(u, yuan * GOLD_PER_YUAN, 9);
                return "";
            }
            // The code is derived from the id each time; nothing is stored.
            case "/api/Prd/sav_invitecode":
                return obj("invitecode", inviteCode(me(p, token)));
        }
        throw new Fail(404, "接口不存在");
    }

    // ---- accounts ----

    private String sendCode(String mobile) {
        // Six digits, zero-padded, e.g. 42 -> "000042".
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("code " + mobile + " " + code);
        return code;
    }

    private Map<String, Object> login(User u) {
        // A closed account is refused before a token is made, so it keeps no token.
        if (u.closed) throw new Fail(202, "该账号已注销，是否重新激活？");
        // A new token replaces the old one, so any other session of this user gets 201 from me().
        u.token = UUID.randomUUID().toString();
        u.active = System.currentTimeMillis();
        return obj("id", u.id, "name", u.name, "avatar", url(u.photos[0]), "token", u.token, "sex", u.sex, "mobile", u.mobile);
    }

    /**
     * Checks run in order: mobile format, duplicate mobile (closed accounts included),
     * verification, name, sex, password, invite code; the verification is consumed only when all
     * pass.
     */
    private Object register(Map<String, String> p) {
        String m = mobile(p);
        for (User o : users.values()) if (m.equals(o.mobile)) throw new Fail(400, "该手机号已注册");
        if (!verified.contains(m)) throw new Fail(400, "请先验证手机号");
        if (s(p, "name").isEmpty()) throw new Fail(400, "请填写昵称");
        if (!s(p, "sex").equals("1") && !s(p, "sex").equals("2")) throw new Fail(400, "请选择性别");
        if (s(p, "pass").isEmpty()) throw new Fail(400, "请输入密码");
        User inviter = null;
        if (!s(p, "pidcode").isEmpty()) {
            // The match ignores case, so "mm10001" finds user 10001.
            for (User o : users.values()) if (s(p, "pidcode").equalsIgnoreCase(inviteCode(o))) inviter = o;
            if (inviter == null) throw new Fail(400, "邀请码不存在");
        }
        User u = new User();
        u.birth = birth(p);
        u.id = String.valueOf(nextUid++);
        u.mobile = m;
        u.pass = s(p, "pass");
        u.name = s(p, "name");
        u.sex = s(p, "sex");
        u.created = System.currentTimeMillis();
        // New accounts start with every profile field "", no photos and the default point.
        for (String k : FIELDS) u.f.put(k, "");
        users.put(u.id, u);
        verified.remove(m);
        if (inviter != null) gold(inviter, INVITE_GOLD, 8);
        return login(u);
    }

    /**
     * The checks give 401 before 202 before 201; a valid call also refreshes the user's activity
     * time.
     */
    private User me(Map<String, String> p, String token) {
        User u = users.get(s(p, "uid"));
        if (u == null || u.official || token.isEmpty()) throw new Fail(401, "请先登录");
        if (u.closed) throw new Fail(202, "该账号已注销");
        if (!token.equals(u.token)) throw new Fail(201, "您的账号已在其他设备登录");
        u.active = System.currentTimeMillis();
        return u;
    }

    private User other(String id) {
        User o = users.get(id);
        // Closed accounts answer 404; the official account passes this check.
        if (o == null || o.closed) throw new Fail(404, "用户不存在");
        return o;
    }

    private User byMobile(String m) {
        // Closed accounts are found too, so login can answer 202 for them.
        for (User u : users.values()) if (m.equals(u.mobile)) return u;
        throw new Fail(400, "该手机号未注册");
    }

    private static String mobile(Map<String, String> p) {
        String m = s(p, "mobile");
        // Eleven digits starting with 1.
        if (!m.matches("1\\d{10}")) throw new Fail(400, "请输入正确的手机号");
        return m;
    }

    private static long birth(Map<String, String> p) {
        try {
            long b = Long.parseLong(s(p, "birthdaytime"));
            // Values over 1e11 are taken as milliseconds, e.g. 946656000000 -> 946656000; a
            // missing or non-numeric value gives 400.
            return b > 100000000000L ? b / 1000 : b;  // milliseconds given: take seconds
        } catch (NumberFormatException e) {
            throw new Fail(400, "请选择生日");
        }
    }

    private static String inviteCode(User u) {
        return "MM" + u.id;
    }

    // ---- cards and actions ----

    private Object home(User u, String point, int page) {
        double[] at = from(u, point);
        if (u == null || page == 1 || u.cards == null) {
            List<User> list = new ArrayList<>();
            for (User o : users.values()) {
                int age = age(o);
                // Skips the official account, closed accounts, the caller, anyone younger than
                // startAge (18 when anonymous), anyone older than endAge unless endAge is 50, the
                // same sex, and anyone the caller already acted on.
                if (o.official || o.closed || o == u || age < (u == null ? 18 : u.startAge)
                        || (u != null && (u.endAge < 50 && age > u.endAge || o.sex.equals(u.sex) || u.acts.containsKey(o.id))))
                    continue;
                list.add(o);
            }
            long now = System.currentTimeMillis();
            // Boolean keys sort false first: users who super-liked the caller, then users with
            // running exposure, then by distance from the point; anonymous callers skip the first
            // key, as it is true for all.
            list.sort(Comparator.comparing((User o) -> u == null || !Integer.valueOf(2).equals(o.acts.get(u.id)))
                    .thenComparing(o -> o.exposureEnd <= now)
                    .thenComparingDouble(o -> distance(at, o)));
            List<String> ids = new ArrayList<>();
            for (User o : list) ids.add(o.id);
            // Anonymous lists are not cached, since there is no user to hold them.
            if (u == null) return homePage(null, ids, page);
            u.cards = ids;
        }
        return homePage(u, u.cards, page);
    }

    private Map<String, Object> homePage(User u, List<String> ids, int page) {
        List<Object> cards = new ArrayList<>();
        // Page 3 of 45 ids gives ids 40 to 44; a page past the end gives no cards.
        for (String id : ids.subList(Math.min((page - 1) * PAGE, ids.size()), Math.min(page * PAGE, ids.size()))) {
            User o = users.get(id);
            // Cached lists can hold users closed since page 1 was built; they are skipped, so a
            // page can have fewer than PAGE cards.
            if (o.closed) continue;
            cards.add(obj("id", o.id, "avatar", url(o.photos[0]), "age", String.valueOf(age(o)), "sex", o.sex,
                    "status", u != null && Integer.valueOf(2).equals(o.acts.get(u.id)) ? 2 : 1,
                    "image_num", String.valueOf(photos(o).size()), "name", o.name, "constellation", constellation(o),
                    "type", "0", "birthdaytime", o.birth, "occupation", o.f.get("occupation")));
        }
        // Resets stale counters before they are read below.
        if (u != null) daily(u);
        return obj("fanhui_num", u == null ? 0 : left(AD_QUOTA[2], u.regretUsed),
                "super_like_num", u == null ? 0 : left(AD_QUOTA[1], u.superUsed),
                "my_like_num", u == null ? 0 : u.likeUsed, "all_super_like_num", u == null ? 0 : u.superAll,
                "ad_num", u == null ? 0 : u.ads, "information", cards);
    }

    /**
     * A negative quota reports -1; otherwise the remainder never goes below 0, e.g. quota 3, used
     * 5 -> 0.
     */
    private static int left(int quota, int used) {
        return quota < 0 ? -1 : Math.max(0, quota - used);
    }

    /**
     * state: 1 like, 2 super like, 3 unlike, 4 regret; returns the pair id when the action pairs
     * the two users, else 0.
     */
    private int operation(User u, User o, int state, boolean overAd) {
        daily(u);
        // The ad is counted before the state is checked; over_ad also restarts the counter of the
        // chosen action before this use is counted.
        if (overAd) u.ads++;
        switch (state) {
            case 1:
                if (overAd) u.likeUsed = 0;
                u.likeUsed++;
                // Every 20th like of the day pays 100 gold, at most 10 times a day, e.g. the 40th
                // like gives the second reward.
                if (++u.likes % 20 == 0 && u.t3 < 10) {
                    u.t3++;
                    gold(u, 100, 3);
                }
                break;
            case 2:
                if (overAd) u.superUsed = 0;
                u.superUsed++;
                u.superAll++;
                if (fits(u, 1) && u.t5 < 10) {
                    u.t5++;
                    gold(u, 100, 5);
                }
                // The receiver's counters are reset first if their day changed; women receiving a
                // super like earn 200 gold, at most 10 times a day.
                if (fits(daily(o), 2) && o.t4 < 10) {
                    o.t4++;
                    gold(o, 200, 4);
                }
                break;
            case 3:
                u.acts.put(o.id, 3);
                return 0;
            case 4: {
                if (overAd) u.regretUsed = 0;
                // Undoes the last act on o; with no act there is nothing to undo and regretUsed is
                // not counted.
                Integer last = u.acts.remove(o.id);
                if (last == null) throw new Fail(400, "没有可反悔的操作");
                u.regretUsed++;
                // A like or super like may have made a pair, so it is dropped; removing a pair
                // that doesn't exist changes nothing.
                if (last != 3) pairs.remove(pairOf(u, o));
                return 0;
            }
            default:
                throw new Fail(400, "操作类型有误");
        }
        // Overwrites any earlier act, e.g. an unlike becomes a like.
        u.acts.put(o.id, state);
        Integer theirs = o.acts.get(u.id);
        // Pairs only when the other side liked or super-liked this user.
        if (theirs == null || theirs == 3) return 0;
        Pair pr = pairOf(u, o);
        // An existing pair's id is returned, so repeated likes never add a second pair.
        return pr != null ? pr.id : pair(u, o).id;
    }

    /**
     * Both users must already have an act on each other, since both Integer values are unboxed for
     * the status.
     */
    private Pair pair(User u, User o) {
        Pair pr = new Pair();
        pr.id = nextPair++;
        pr.a = u.id;
        pr.b = o.id;
        pr.time = System.currentTimeMillis();
        pr.status = u.acts.get(o.id) == 2 || o.acts.get(u.id) == 2 ? 2 : 1;
        pairs.add(pr);
        return pr;
    }

    private Pair pairOf(User u, User o) {
        for (Pair pr : pairs)
            if (pr.a.equals(u.id) && pr.b.equals(o.id) || pr.a.equals(o.id) && pr.b.equals(u.id)) return pr;
        return null;
    }

    private List<Object> pairList(User u) {
        List<Object> rows = new ArrayList<>();
        User off = users.get(OFFICIAL_ID);
        // The official row comes first, with status 1, no distance and the user's creation time.
        rows.add(pairRow(u, off, "", 1, u.created));
        // Walking backwards lists the newest pairs first, as pairs are appended on creation;
        // partners closed since then are skipped.
        for (int i = pairs.size() - 1; i >= 0; i--) {
            Pair pr = pairs.get(i);
            if (!pr.a.equals(u.id) && !pr.b.equals(u.id)) continue;
            User o = users.get(pr.a.equals(u.id) ? pr.b : pr.a);
            if (!o.closed) rows.add(pairRow(u, o, juli(new double[]{u.lng, u.lat}, o), pr.status, pr.time));
        }
        return rows;
    }

    private Map<String, Object> pairRow(User u, User o, String juli, int status, long time) {
        return obj("id", o.id, "avatar", url(o.photos[0]), "name", o.name, "age", String.valueOf(age(o)), "juli", juli,
                "personlabel", o.f.get("personlabel"), "occupation", o.f.get("occupation"),
                "status", String.valueOf(status), "time", time(time, "MM-dd HH:mm"));
    }

    /**
     * One counter per pair of users, whoever sends, and no pair is required; messages 5, 10 and 15
     * pay both sides 2000 gold each, and message 20 pays nothing because 20 / 5 = 4 exceeds 3.
     */
    private Map<String, Object> talk(User u, User o, boolean sent) {
        String key = talkKey(u.id, o.id);
        int n = talks.getOrDefault(key, 0);
        if (sent) {
            talks.put(key, ++n);
            if (n % HEART_EVERY == 0 && n / HEART_EVERY <= 3) {
                for (User x : new User[]{u, o}) {
                    // The official account is never paid; others stop at 15 heart rewards a day.
                    if (!x.official && daily(x).t6 < 15) {
                        x.t6++;
                        gold(x, 2000, 6);
                    }
                }
            }
        }
        return obj("talknum", n, "num", HEART_EVERY, "my_love_num", Math.min(3, n / HEART_EVERY));
    }

    /**
     * Puts the smaller id first, so 20001 and 10001 both give "10001|20001".
     */
    private static String talkKey(String a, String b) {
        return a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a;
    }

    /**
     * Sums the capped hearts of every conversation whose key contains this id.
     */
    private int hearts(User u) {
        int h = 0;
        for (Map.Entry<String, Integer> e : talks.entrySet())
            if (Arrays.asList(e.getKey().split("\\|")).contains(u.id)) h += Math.min(3, e.getValue() / HEART_EVERY);
        return h;
    }

    // ---- profiles ----

    private Map<String, Object> userInfo(User o, User viewer, String juli) {
        List<Object> qa = new ArrayList<>();
        for (int i = 0; i < o.qa.size(); i++) qa.add(obj("id", i, "question", o.qa.get(i)[0], "answers", o.qa.get(i)[1]));
        Map<String, Object> m = obj("id", o.id, "name", o.name, "sex", o.sex, "age", String.valueOf(age(o)),
                "birthdaytime", o.birth, "constellation", constellation(o), "myquestionanswers", qa,
                "point", o.lng + "," + o.lat, "lovenum", String.valueOf(hearts(o)), "img", photos(o),
                "love_me", viewer != null && o.acts.containsKey(viewer.id) && o.acts.get(viewer.id) != 3 ? "1" : "0",
                "juli", juli, "type", "0", "is_peidui", viewer != null && pairOf(o, viewer) != null ? 1 : 0,
                "huoyue", activeText(o));
        // Missing fields are sent as "" rather than left out.
        for (String k : FIELDS) m.put(k, o.f.getOrDefault(k, ""));
        for (int i = 0; i < 6; i++) m.put(IMAGE_FIELDS[i], url(o.photos[i]));
        return m;
    }

    private List<String> photos(User o) {
        List<String> l = new ArrayList<>();
        // Keeps only filled slots, in slot order, as full URLs.
        for (String ph : o.photos) if (!ph.isEmpty()) l.add(url(ph));
        return l;
    }

    private String saveProfile(User u, Map<String, String> p) {
        for (int i = 0; i < 6; i++) {
            // An empty parameter keeps the slot's current photo, so this call cannot clear a
            // photo.
            String b64 = s(p, IMAGE_PARAMS[i]);
            if (b64.isEmpty()) continue;
            byte[] img;
            try {
                img = Base64.getMimeDecoder().decode(b64);
            } catch (IllegalArgumentException e) {
                // Images of earlier slots in the same request are already stored when a later one
                // fails here.
                throw new Fail(400, "图片格式有误");
            }
            String name = "u" + u.id + "_" + (nextImage++) + (img.length > 0 && img[0] == (byte) 0x89 ? ".png" : ".jpg");
            images.put(name, img);
            u.photos[i] = "/img/" + name;
        }
        // Every field is overwritten, so a field left out of the request becomes "".
        for (String k : FIELDS) u.f.put(k, s(p, k));
        u.qa.clear();
        // Items are "question,answer" joined by '#'; the answer keeps any further commas, and
        // items without a question are dropped, e.g. "A,b,c#D" gives only {"A", "b,c"}.
        for (String item : s(p, "question_answer").split("#")) {
            int c = item.indexOf(',');
            if (c > 0) u.qa.add(new String[]{item.substring(0, c), item.substring(c + 1)});
        }
        return url(u.photos[0]);
    }

    /**
     * Points: 1 for the avatar, 1 for any other photo, 1 per filled field and 1 for any question,
     * out of 16; e.g. avatar plus 2 fields gives 3 * 100 / 16 = 18.
     */
    private int percent(User u) {
        int n = u.photos[0].isEmpty() ? 0 : 1;
        for (int i = 1; i < 6; i++) {
            if (!u.photos[i].isEmpty()) {
                n++;
                break;
            }
        }
        for (String k : FIELDS) if (!u.f.getOrDefault(k, "").isEmpty()) n++;
        if (!u.qa.isEmpty()) n++;
        return n * 100 / (FIELDS.length + 3);
    }

    private static LocalDate birthday(User u) {
        // Birth seconds are read in the system time zone.
        return Instant.ofEpochSecond(u.birth).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static int age(User u) {
        // Counts full years only, so the age rises on the birthday itself.
        return Period.between(birthday(u), LocalDate.now()).getYears();
    }

    private static String constellation(User u) {
        // Thirteen two-character names, the first repeated at the end so that late December maps
        // past index 11 back to the same sign.
        String names = "摩羯水瓶双鱼白羊金牛双子巨蟹狮子处女天秤天蝎射手摩羯";
        // edge[m] is the first day of month m + 1 that belongs to the next sign.
        int[] edge = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        LocalDate d = birthday(u);
        // E.g. 25 January: m = 0, 25 >= 20, so i = 1 and the second name; 25 December gives i =
        // 12, the repeated first name.
        int m = d.getMonthValue() - 1, i = d.getDayOfMonth() < edge[m] ? m : m + 1;
        return names.substring(i * 2, i * 2 + 2) + "座";
    }

    private static String activeText(User u) {
        // E.g. 90 minutes gives 1 hour, and 3000 minutes gives 2 days.
        long min = (System.currentTimeMillis() - u.active) / 60000;
        if (min < 5) return "刚刚活跃";
        if (min < 60) return min + "分钟前活跃";
        if (min < 24 * 60) return min / 60 + "小时前活跃";
        return min / (24 * 60) + "天前活跃";
    }

    /** The point to measure from: the request's "lng,lat" (also stored as the user's), else the user's. */
    private static double[] from(User u, String point) {
        // An empty or one-part point makes parsing throw, which is caught below; the anonymous
        // fallback returns the DEFAULT_POINT array itself, so callers must not write to it.
        String[] parts = point.split(",");
        try {
            double[] at = {Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
            if (u != null) {
                u.lng = at[0];
                u.lat = at[1];
            }
            return at;
        } catch (RuntimeException e) {
            return u != null ? new double[]{u.lng, u.lat} : DEFAULT_POINT;
        }
    }

    private static double distance(double[] at, User o) {
        double la1 = Math.toRadians(at[1]), la2 = Math.toRadians(o.lat), dLng = Math.toRadians(o.lng - at[0]);
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLng / 2), 2);
        // Haversine distance in kilometres on a sphere of radius 6371 km.
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    private static String juli(double[] at, User o) {
        // Locale.ROOT keeps a dot as the decimal mark, e.g. "3.4km".
        return String.format(Locale.ROOT, "%.1fkm", distance(at, o));
    }

    // ---- gold ----

    private static User daily(User u) {
        // The first call on a new date zeroes every daily counter; balance, streak and acts are
        // untouched, so readers of the counters call this first.
        String today = LocalDate.now().toString();
        if (!today.equals(u.day)) {
            u.day = today;
            u.likes = u.likeUsed = u.superUsed = u.regretUsed = u.superAll = u.ads = u.t3 = u.t4 = u.t5 = u.t6 = 0;
        }
        return u;
    }

    private static boolean fits(User u, int taskType) {
        // Task type 1 pays only men (sex "1") and type 2 only women (sex "2").
        return String.valueOf(taskType).equals(u.sex);
    }

    private static void gold(User u, int num, int type) {
        // Zero or negative amounts leave no record, which the check-in split relies on.
        if (num <= 0) return;
        // Withdrawals (type 9) lower the balance without touching earned; all other types raise
        // both.
        if (type == 9) {
            u.balance -= num;
        } else {
            u.balance += num;
            u.earned += num;
        }
        u.recs.add(0, new Rec(num, type, System.currentTimeMillis()));
    }

    private static int earnedToday(User u) {
        String today = LocalDate.now().toString();
        int sum = 0;
        // Scans every record and sums today's non-withdrawal amounts, by local date.
        for (Rec r : u.recs) if (r.type != 9 && time(r.time, "yyyy-MM-dd").equals(today)) sum += r.num;
        return sum;
    }

    private static String rmb(User u) {
        // E.g. 123456 gold gives "12.35".
        return String.format(Locale.ROOT, "%.2f", u.balance / (double) GOLD_PER_YUAN);
    }

    private static boolean signedToday(User u) {
        return LocalDate.now().toString().equals(u.signDay);
    }

    /** Days already checked in on the current 7-day row; a missed day or a full row starts over. */
    private static int signedDays(User u) {
        // Once signed today the current day number stands; otherwise a row continues only from
        // yesterday and below 7, e.g. streak 3 yesterday gives 3 (today is day 4), streak 7
        // yesterday or any gap gives 0.
        if (signedToday(u)) return u.streak;
        return LocalDate.now().minusDays(1).toString().equals(u.signDay) && u.streak < 7 ? u.streak : 0;
    }

    // ---- images ----

    private byte[] image(String name) throws IOException {
        // Only the uploads map needs the lock; generated images are drawn outside it.
        synchronized (this) {
            if (images.containsKey(name)) return images.get(name);
        }
        // Only seeded photo names and the official avatar are drawn; any other unknown name gives
        // 404.
        if (!name.matches("s\\d+_\\d\\.png|official\\.png")) return null;
        int w = 240, h = 400;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int[] px = new int[w * h];
        // The hue comes from the name's hash, so a name always gets the same solid colour, drawn
        // again on each request.
        Arrays.fill(px, java.awt.Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.9f));
        img.setRGB(0, 0, w, h, px, 0, w);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private String url(String path) {
        // Empty paths stay "" so clients can tell an empty slot.
        return path.isEmpty() ? "" : baseUrl() + path;
    }

    // ---- small helpers: parameters, JSON ----

    /** A parameter's value; missing or the text "null" (a null field) gives "". */
    private static String s(Map<String, String> p, String k) {
        String v = p.get(k);
        // Values are trimmed, so whitespace-only values count as empty.
        return v == null || v.equals("null") ? "" : v.trim();
    }

    private static int num(Map<String, String> p, String k) {
        try {
            return Integer.parseInt(s(p, k));
        } catch (NumberFormatException e) {
            // Missing or non-integer values fail with 400 naming the parameter.
            throw new Fail(400, "参数有误：" + k);
        }
    }

    private static String time(long ms, String pattern) {
        // Formats in the system time zone, like birthday().
        return DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()));
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null) return m;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            // A pair without '=' gets the value ""; URLDecoder turns '+' into a space, and a
            // repeated key keeps its last value.
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        // Arguments must alternate key and value; insertion order is kept, so JSON keys appear in
        // the order given.
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static void json(StringBuilder b, Object v) {
        // null, numbers and booleans are written bare; maps become objects with string keys,
        // collections become arrays, and anything else becomes an escaped string.
        if (v == null || v instanceof Number || v instanceof Boolean) {
            b.append(v);
        } else if (v instanceof Map) {
            b.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                b.append(sep);
                json(b, e.getKey().toString());
                b.append(':');
                json(b, e.getValue());
                sep = ",";
            }
            b.append('}');
        } else if (v instanceof Collection) {
            b.append('[');
            String sep = "";
            for (Object o : (Collection<?>) v) {
                b.append(sep);
                json(b, o);
                sep = ",";
            }
            b.append(']');
        } else {
            b.append('"');
            for (char c : v.toString().toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        }
    }
}
