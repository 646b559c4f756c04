// Stands in for the Scoolmate app's own backend (not part of the project): the service handlers of
// backend.ScoolmateServer, keyed by the service numbers of net.SerCodeAndNo, over in-memory stores.
// JSON keys follow the app's beans (bean/*.java) and the builders of net/HttpRequestUtil.java.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.TemporalAccessor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static backend.ScoolmateServer.map;

/**
 * Answers the app's numbered service requests from in-memory lists and maps: the synchronized
 * handle method looks up the handler for the trimmed service number, resolves the token to a user
 * from the tokens map, and refuses unknown numbers with code 1002 and any service outside the open
 * set without a login with code 1001. Handlers validate input by throwing Fail, which handle turns
 * into a code 0001 reply carrying the message, and they build successes through ok, page or both.
 * Users, activities, sign-ups, comments, votes and options all take their ids from the one seq
 * counter, so ids never repeat across kinds and rows can order activities and votes together by
 * numeric id, newest first. Handlers also record notices for other users, which services 10047,
 * 10051 and 10052 read back and mark read.
 */
final class Services {
    private interface Handler {
        Object handle(ScoolmateServer.Req r, JsonObject d, User me);
    }

    /** A failure the app shows as a toast (responseDesc). */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        Fail(String desc) {
            super(desc);
        }
    }

    // ---- stored records ----
    static final class User {
        String code, mobile = "", password = "", name = "", sex = "", grade = "", schoolCode = "",
                countryCode = "", imagepath = "", provincecode = "", provincename = "", citycode = "",
                cityname = "", industrycode = "", interest = "", occupationcode = "", openid;
        boolean profileDone;
        final List<String> labels = new ArrayList<>();
        String display() { return !name.isEmpty() ? name : mobile; }
    }
    static final class Act {
        String id, type, name, start, end, deadline = "", number = "", phone = "", provincecode = "", citycode = "",
                address = "", detail = "", paytype = "-2", imagepath = "", allowshare = "1", createtime,
                realName = "0", idCard = "0", needMobile = "0";
        User owner;
        boolean cancelled;
        final List<Join> joins = new ArrayList<>();
        final List<Comment> comments = new ArrayList<>();
        final List<Rec> shares = new ArrayList<>();
        final List<Rec> browses = new ArrayList<>();
    }
    static final class Join {
        String id, name, phone, idcard, createtime, type; // type "1" own sign-up, "2" made for someone else
        User member;
    }
    static final class Comment {
        String id, text, createtime;
        User author;
    }
    static final class Rec {
        User user;
        String createtime, kind;
    }
    static final class Vote {
        String code, name, endtime, type, detail = "", displaytype = "1", allowshare = "1", imagepath = "", createtime;
        User owner;
        final List<Option> options = new ArrayList<>();
        final List<Comment> comments = new ArrayList<>();
        final List<Rec> shares = new ArrayList<>();
        final Set<User> voters = new LinkedHashSet<>();
    }
    static final class Option {
        String code, detail;
        final Set<User> voters = new LinkedHashSet<>();
    }
    static final class Notice {
        User to;
        String name, comment, createtime;
        boolean read;
    }

    private final ScoolmateServer server;
    private final Map<String, Handler> table = new HashMap<>();
    /** Services answered without a login (account set-up and read-only public queries). */
    private final Set<String> open = new HashSet<>(Arrays.asList("10001", "10002", "10003", "10010", "10011",
            "10048", "10013", "10014", "10017", "10019", "10020", "10021", "10028", "10029",
            "10036", "10037", "10050"));
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(); // mobile#type -> last code
    private final Set<String> verified = new HashSet<>();      // mobile#type verified by 10048
    private final List<Act> acts = new ArrayList<>();
    private final List<Vote> votes = new ArrayList<>();
    private final List<Notice> notices = new ArrayList<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private int seq;

    Services(ScoolmateServer server) {
        this.server = server;
        // accounts
        table.put("10001", this::register);
        table.put("10002", this::sendCode);
        table.put("10048", this::verifyCode);
        table.put("10003", this::resetPassword);
        table.put("10053", this::modifyPassword);
        table.put("10010", this::login);
        table.put("10011", this::loginOther);
        // profile and labels
        table.put("10005", (r, d, me) -> ok(person(me)));
        table.put("10009", this::modifyUser);
        table.put("10006", (r, d, me) -> page(me.labels.stream().map(l -> map("label", l)).collect(Collectors.toList()), r));
        table.put("10007", this::modifyLabels);
        // activities
        table.put("10014", this::queryActivities);
        table.put("10013", (r, d, me) -> ok(detail(act(d, false), me)));
        table.put("10017", this::activityRule);
        table.put("10015", this::addActivity);
        table.put("10025", this::modifyActivity);
        table.put("10027", this::cancelActivity);
        table.put("10016", this::joinActivity);
        table.put("10026", this::deleteJoin);
        table.put("10019", (r, d, me) -> page(found(d) == null ? List.of() : joins(found(d)), r));
        table.put("10020", (r, d, me) -> page(found(d) == null ? List.of() : comments(found(d).comments), r));
        table.put("10021", (r, d, me) -> page(found(d) == null ? List.of() : recs(found(d).shares), r));
        table.put("10050", (r, d, me) -> page(found(d) == null ? List.of() : recs(found(d).browses), r));
        table.put("10022", this::browseActivity);
        table.put("10024", this::commentActivity);
        table.put("10046", this::shareActivity);
        table.put("10044", this::myJoined);
        table.put("10045", (r, d, me) -> page(rows(a -> a.owner == me, v -> v.owner == me), r));
        // votes
        table.put("10028", (r, d, me) -> page(newestVotes().stream().map(this::voteResult).collect(Collectors.toList()), r));
        table.put("10029", (r, d, me) -> ok(voteDetail(vote(d), me)));
        table.put("10031", this::addVote);
        table.put("10032", this::joinVote);
        table.put("10033", this::modifyVote);
        table.put("10035", this::commentVote);
        table.put("10036", (r, d, me) -> page(voteComments(vote(d)), r));
        table.put("10037", (r, d, me) -> page(options(vote(d), me), r));
        // notices and feedback
        table.put("10047", (r, d, me) -> page(myNotices(me).stream().map(n -> map("name", n.name, "comment", n.comment,
                "createtime", n.createtime, "isread", n.read ? "1" : "0")).collect(Collectors.toList()), r));
        table.put("10051", (r, d, me) -> ok(map("count", String.valueOf(myNotices(me).stream().filter(n -> !n.read).count()))));
        table.put("10052", this::markRead);
        table.put("10043", this::addFeedback);
    }

    synchronized Object handle(ScoolmateServer.Req r) {
        String no = r.no() == null ? "" : r.no().trim();
        Handler h = table.get(no);
        if (h == null) return fail("1002", "未知的服务编号:" + no);
        User me = r.token() == null ? null : tokens.get(r.token().trim());
        if (me == null && !open.contains(no)) return fail("1001", "请先登录");
        try {
            return h.handle(r, r.data(), me);
        } catch (Fail f) {
            return fail("0001", f.getMessage());
        }
    }

    // ---- replies ----
    static Map<String, Object> ok(Object result) {
        return map("responseCode", "0000", "responseDesc", "成功", "result", result);
    }

    static Map<String, Object> fail(String desc) {
        return fail("9999", desc);
    }

    /** A failure; it carries an empty resultList too, since some screens read it before the code. */
    static Map<String, Object> fail(String code, String desc) {
        return map("responseCode", code, "responseDesc", desc, "result", null, "resultList",
                map("rows", List.of(), "total", 0, "pageNumber", 1, "pageSize", 0, "hasNaxt", false));
    }

    /** BaseResultList reply: one page of rows (all rows when no pageSize was sent). */
    static Map<String, Object> page(List<?> all, ScoolmateServer.Req r) {
        int total = all.size(), size = r.paged() ? Math.max(1, r.pageSize()) : total, number = r.pageNumber();
        int from = Math.min(total, (number - 1) * size), to = Math.min(total, from + size);
        Map<String, Object> list = map("rows", new ArrayList<>(all.subList(from, to)), "total", total,
                "pageNumber", number, "pageSize", size, "hasNaxt", to < total);
        return map("responseCode", "0000", "responseDesc", "成功", "resultList", list);
    }

    /** A reply both BaseResult<Map> and BaseResultList parse (callers of some services read either). */
    static Map<String, Object> both(Map<String, Object> result, List<?> rows, ScoolmateServer.Req r) {
        Map<String, Object> reply = page(rows, r);
        reply.put("result", result);
        return reply;
    }

    // ---- small helpers ----
    private String next() {
        return String.valueOf(++seq);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    static boolean blank(JsonObject o, String k) {
        return s(o, k).isEmpty();
    }

    private static String required(JsonObject o, String k, String desc) {
        String v = s(o, k);
        if (v.isEmpty()) throw new Fail(desc);
        return v;
    }

    /** Sets a field only when the key was sent. */
    private static void upd(JsonObject o, String k, java.util.function.Consumer<String> set) {
        if (o.has(k) && !o.get(k).isJsonNull()) set.accept(s(o, k));
    }

    private static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static String now() {
        return LocalDateTime.now().format(FMT);
    }

    /** Reads yyyy-MM-dd[ HH:mm[:ss]] (anything after it, such as a weekday, is ignored); null if none. */
    static LocalDateTime time(String s) {
        if (s == null) return null;
        s = s.trim();
        for (String p : new String[] {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            if (s.length() < p.length()) continue;
            try {
                TemporalAccessor t = DateTimeFormatter.ofPattern(p).parse(s.substring(0, p.length()));
                return p.length() == 10 ? LocalDate.from(t).atStartOfDay() : LocalDateTime.from(t);
            } catch (DateTimeParseException e) {
                // next pattern
            }
        }
        return null;
    }

    private static String needTime(JsonObject o, String k, String emptyDesc) {
        LocalDateTime t = time(required(o, k, emptyDesc));
        if (t == null) throw new Fail("时间格式不正确");
        return t.format(FMT);
    }

    private static boolean past(String t) {
        LocalDateTime v = time(t);
        return v != null && v.isBefore(LocalDateTime.now());
    }

    private void notice(User to, User from, String name, String comment) {
        if (to == null || to == from) return;
        Notice n = new Notice();
        n.to = to;
        n.name = name;
        n.comment = comment;
        n.createtime = now();
        notices.add(n);
    }

    private List<Notice> myNotices(User me) {
        List<Notice> l = notices.stream().filter(n -> n.to == me).collect(Collectors.toList());
        java.util.Collections.reverse(l);
        return l;
    }

    private static String checkMobile(String mobile) {
        if (mobile.isEmpty()) throw new Fail("手机号不能为空");
        if (!mobile.matches("\\d{6,15}")) throw new Fail("手机号格式不正确");
        return mobile;
    }

    private User byMobile(String mobile) {
        return users.stream().filter(u -> u.mobile.equals(mobile)).findFirst().orElse(null);
    }

    private String issueToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u);
        return t;
    }

    private String avatar(ScoolmateServer.Req r) {
        return server.storeImage(r.image, r.host);
    }

    // ---- accounts ----
    private Object sendCode(ScoolmateServer.Req r, JsonObject d, User me) {
        String mobile = checkMobile(s(d, "mobile")), type = blank(d, "type") ? "1" : s(d, "type");
        User owner = byMobile(mobile);
        if (type.equals("1") && owner != null && owner != me) throw new Fail("该手机号已注册");
        if (type.equals("2") && owner == null) throw new Fail("该手机号未注册");
        String code = String.format("%04d", ThreadLocalRandom.current().nextInt(10000));
        codes.put(mobile + "#" + type, code);
        verified.remove(mobile + "#" + type);
        server.sendSms(mobile, code);
        return ok(map("mobile", mobile));
    }

    private Object verifyCode(ScoolmateServer.Req r, JsonObject d, User me) {
        String mobile = required(d, "mobile", "手机号不能为空"), code = required(d, "code", "验证码不能为空");
        String key = mobile + "#" + (blank(d, "type") ? "1" : s(d, "type"));
        if (!codes.containsKey(key)) throw new Fail("请先获取验证码");
        if (!codes.get(key).equals(code)) throw new Fail("验证码错误");
        verified.add(key);
        return ok(map("mobile", mobile));
    }

    private Object register(ScoolmateServer.Req r, JsonObject d, User me) {
        String mobile = checkMobile(s(d, "mobile")), password = s(d, "password"), code = s(d, "code");
        if (password.length() < 6) throw new Fail(password.isEmpty() ? "密码不能为空" : "密码不能少于6位");
        String name = required(d, "name", "姓名不能为空");
        User other = byMobile(mobile);
        if (other != null && other != me) throw new Fail("该手机号已注册");
        if (!code.isEmpty() && !code.equals(codes.get(mobile + "#1"))) throw new Fail("验证码错误");
        User u = me;
        if (u == null) {
            u = new User();
            u.code = next();
            users.add(u);
        }
        u.mobile = mobile;
        u.password = password;
        u.name = name;
        User t = u;
        upd(d, "sex", v -> t.sex = v);
        upd(d, "grade", v -> t.grade = v);
        upd(d, "schoolCode", v -> t.schoolCode = v);
        upd(d, "countryCode", v -> t.countryCode = v);
        String img = avatar(r);
        if (img != null) u.imagepath = img;
        u.profileDone = true;
        verified.remove(mobile + "#1");
        return ok(map("usercode", u.code, "mobile", u.mobile));
    }

    private Object login(ScoolmateServer.Req r, JsonObject d, User me) {
        String mobile = required(d, "mobile", "手机号不能为空"), password = required(d, "password", "密码不能为空");
        User u = byMobile(mobile);
        if (u == null) throw new Fail("该手机号未注册");
        if (!u.password.equals(password)) throw new Fail("密码错误");
        return ok(map("token", issueToken(u), "usercode", u.code, "name", u.display()));
    }

    private Object loginOther(ScoolmateServer.Req r, JsonObject d, User me) {
        String openid = required(d, "openid", "授权信息不完整");
        User u = users.stream().filter(x -> openid.equals(x.openid)).findFirst().orElse(null);
        if (u == null) {
            u = new User();
            u.code = next();
            u.openid = openid;
            u.name = s(d, "nickname");
            u.sex = s(d, "sex");
            u.provincename = s(d, "province");
            u.cityname = s(d, "city");
            users.add(u);
        }
        String img = avatar(r);
        if (img != null && u.imagepath.isEmpty()) u.imagepath = img;
        return ok(map("token", issueToken(u), "register", u.profileDone ? "1" : "0", "usercode", u.code));
    }

    private Object resetPassword(ScoolmateServer.Req r, JsonObject d, User me) {
        String mobile = required(d, "mobile", "手机号不能为空"), password = s(d, "password"), code = s(d, "code");
        User u = byMobile(mobile);
        if (u == null) throw new Fail("该手机号未注册");
        String key = mobile + "#2";
        if (code.isEmpty() ? !verified.contains(key) : !code.equals(codes.get(key))) throw new Fail("请先验证手机号");
        if (password.length() < 6) throw new Fail(password.isEmpty() ? "密码不能为空" : "密码不能少于6位");
        u.password = password;
        verified.remove(key);
        codes.remove(key);
        return ok(map("mobile", mobile));
    }

    private Object modifyPassword(ScoolmateServer.Req r, JsonObject d, User me) {
        String old = required(d, "oldpassword", "旧密码不能为空"), password = required(d, "password", "新密码不能为空");
        if (!me.password.equals(old)) throw new Fail("旧密码错误");
        if (password.length() < 6) throw new Fail("新密码长度不能少于6");
        me.password = password;
        return ok(map());
    }

    // ---- profile and labels ----
    private static Map<String, Object> person(User u) {
        return map("imagepath", u.imagepath, "name", u.name, "sex", u.sex, "provincecode", u.provincecode,
                "provincename", u.provincename, "citycode", u.citycode, "cityname", u.cityname,
                "industrycode", u.industrycode, "interest", u.interest, "occupationcode", u.occupationcode,
                "grade", u.grade);
    }

    private Object modifyUser(ScoolmateServer.Req r, JsonObject d, User me) {
        if (d.has("name") && blank(d, "name")) throw new Fail("姓名不能为空");
        upd(d, "name", v -> me.name = v);
        upd(d, "sex", v -> me.sex = v);
        upd(d, "provincecode", v -> me.provincecode = v);
        upd(d, "provincename", v -> me.provincename = v);
        upd(d, "citycode", v -> me.citycode = v);
        upd(d, "cityname", v -> me.cityname = v);
        upd(d, "industrycode", v -> me.industrycode = v);
        upd(d, "interest", v -> me.interest = v);
        upd(d, "occupationcode", v -> me.occupationcode = v);
        upd(d, "grade", v -> me.grade = v);
        String img = avatar(r); // data's imagepath is the phone's own file path: the picture comes as the image part
        if (img != null) me.imagepath = img;
        return ok(map("imagepath", me.imagepath));
    }

    private Object modifyLabels(ScoolmateServer.Req r, JsonObject d, User me) {
        List<String> l = new ArrayList<>();
        if (d.has("labels") && d.get("labels").isJsonArray()) {
            for (JsonElement e : d.getAsJsonArray("labels")) {
                String v = e.isJsonObject() ? s(e.getAsJsonObject(), "label") : e.isJsonPrimitive() ? e.getAsString().trim() : "";
                if (!v.isEmpty() && !l.contains(v)) l.add(v);
            }
        }
        for (String v : l) if (v.length() > 20) throw new Fail("标签不能超过20个字");
        me.labels.clear();
        me.labels.addAll(l);
        return ok("修改成功");
    }

    // ---- activities ----
    private Act act(JsonObject d, boolean mayBeCancelled) {
        String id = required(d, "id", "活动不存在");
        Act a = acts.stream().filter(x -> x.id.equals(id)).findFirst().orElseThrow(() -> new Fail("活动不存在"));
        if (a.cancelled && !mayBeCancelled) throw new Fail("活动已取消");
        return a;
    }

    /** The activity of data's id, or null (lists of an unknown activity are empty). */
    private Act found(JsonObject d) {
        String id = s(d, "id");
        return acts.stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
    }

    private Map<String, Object> row(Act a) {
        return map("id", a.id, "code", a.id, "name", a.name, "number", String.valueOf(a.joins.size()),
                "createtime", a.createtime, "activitytype", a.type, "username", a.owner.display(), "paytype", a.paytype,
                "starttime", a.start, "endtime", a.end, "provincecode", a.provincecode, "citycode", a.citycode,
                "address", a.address, "imagepath", a.imagepath, "detail", a.detail);
    }

    /** A vote as a list row of activities (type "6", id = vote code). */
    private Map<String, Object> row(Vote v) {
        return map("id", v.code, "code", v.code, "name", v.name, "number", String.valueOf(v.voters.size()),
                "createtime", v.createtime, "activitytype", "6", "username", v.owner.display(), "paytype", "-2",
                "starttime", v.createtime, "endtime", v.endtime, "provincecode", "", "citycode", "", "address", "",
                "imagepath", v.imagepath, "detail", v.detail);
    }

    /** Activities then votes matching the filters, newest first. */
    private List<Map<String, Object>> rows(Predicate<Act> actOk, Predicate<Vote> voteOk) {
        List<Object[]> all = new ArrayList<>();
        for (Act a : acts) if (!a.cancelled && actOk.test(a)) all.add(new Object[] {Integer.valueOf(a.id), row(a)});
        for (Vote v : votes) if (voteOk.test(v)) all.add(new Object[] {Integer.valueOf(v.code), row(v)});
        all.sort(Comparator.comparing((Object[] o) -> (Integer) o[0]).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object[] o : all) {
            @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) o[1];
            out.add(m);
        }
        return out;
    }

    private static boolean has(String value, String part) {
        return part.isEmpty() || (value != null && value.contains(part));
    }

    private Object queryActivities(ScoolmateServer.Req r, JsonObject d, User me) {
        String type = s(d, "type"), name = s(d, "name"), city = s(d, "cityCode"), prov = s(d, "provinceCode"),
                mobile = s(d, "mobile"), userName = s(d, "userName");
        LocalDateTime from = time(s(d, "startTime"));
        if (!blank(d, "startTime") && from == null) throw new Fail("时间格式不正确");
        Predicate<Act> actOk = a -> (type.isEmpty() || type.equals(a.type)) && has(a.name, name)
                && (city.isEmpty() || city.equals(a.citycode)) && (prov.isEmpty() || prov.equals(a.provincecode))
                && (mobile.isEmpty() || a.phone.contains(mobile) || a.owner.mobile.contains(mobile))
                && has(a.owner.display(), userName) && (from == null || !time(a.start).isBefore(from));
        Predicate<Vote> voteOk = v -> (type.isEmpty() || type.equals("6")) && has(v.name, name) && city.isEmpty()
                && prov.isEmpty() && (mobile.isEmpty() || v.owner.mobile.contains(mobile))
                && has(v.owner.display(), userName) && (from == null || !time(v.createtime).isBefore(from));
        return page(rows(actOk, voteOk), r);
    }

    private Map<String, Object> detail(Act a, User me) {
        String status = a.owner == me ? "1" : a.joins.stream().anyMatch(j -> j.member == me && me != null
                && j.type.equals("1")) ? "2" : "3";
        Map<String, Object> m = map("id", a.id, "activitytype", a.type, "name", a.name, "starttime", a.start,
                "endtime", a.end, "activityendtime", a.deadline, "joinnumber", String.valueOf(a.joins.size()),
                "number", a.number, "phone", a.phone, "username", a.owner.display(), "usercode", a.owner.code,
                "createtime", a.createtime, "provincecode", a.provincecode, "citycode", a.citycode,
                "address", a.address, "detail", a.detail, "userimage", a.owner.imagepath, "paytype", a.paytype,
                "imagepath", a.imagepath, "commentnumber", String.valueOf(a.comments.size()),
                "sharenumber", String.valueOf(a.shares.size()), "joinstatus", status, "allowshare", a.allowshare);
        // Each list is its first page of 10, as the paged queries (10019, 10020, 10021, 10050) return it.
        m.put("join", first10(joins(a)));
        m.put("comment", first10(comments(a.comments)));
        m.put("share", first10(recs(a.shares)));
        m.put("browse", first10(recs(a.browses)));
        return m;
    }

    private static List<Map<String, Object>> first10(List<Map<String, Object>> rows) {
        return rows.subList(0, Math.min(10, rows.size()));
    }

    /** Sign-ups: own sign-ups first, then those made for others, each in sign-up order. */
    private List<Map<String, Object>> joins(Act a) {
        return a.joins.stream().sorted(Comparator.comparing((Join j) -> j.type))
                .map(j -> map("id", j.id, "imagepath", j.member != null && j.type.equals("1") ? j.member.imagepath : "",
                        "username", j.name, "grade", j.member != null && j.type.equals("1") ? j.member.grade : "",
                        "createtime", j.createtime, "type", j.type, "mobile", j.phone))
                .collect(Collectors.toList());
    }

    /** Comments newest first. */
    private List<Map<String, Object>> comments(List<Comment> l) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = l.size() - 1; i >= 0; i--) {
            Comment c = l.get(i);
            out.add(map("id", c.id, "imagepath", c.author.imagepath, "username", c.author.display(),
                    "createtime", c.createtime, "comment", c.text));
        }
        return out;
    }

    /** Shares or browses, newest first. */
    private List<Map<String, Object>> recs(List<Rec> l) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = l.size() - 1; i >= 0; i--) {
            Rec x = l.get(i);
            out.add(map("imagepath", x.user.imagepath, "username", x.user.display(), "createtime", x.createtime));
        }
        return out;
    }

    private static String limit(String number) {
        if (!number.isEmpty() && !number.matches("\\d{1,6}")) throw new Fail("人数限制格式不正确");
        return number.isEmpty() || Integer.parseInt(number) == 0 ? "" : String.valueOf(Integer.parseInt(number));
    }

    private Object addActivity(ScoolmateServer.Req r, JsonObject d, User me) {
        Act a = new Act();
        a.name = required(d, "activityName", "主题不能为空");
        a.start = needTime(d, "startTime", "开始时间不能为空");
        a.end = needTime(d, "endTime", "结束时间不能为空");
        if (time(a.end).isBefore(time(a.start))) throw new Fail("结束时间不能小于开始时间");
        if (!blank(d, "activityEndTime")) a.deadline = needTime(d, "activityEndTime", "");
        if (!a.deadline.isEmpty() && time(a.deadline).isAfter(time(a.start))) throw new Fail("截止时间不能大于开始时间");
        a.address = required(d, "address", "详细地址不能为空");
        a.detail = required(d, "detail", "活动详细不能为空");
        a.type = blank(d, "type") ? "1" : s(d, "type");
        if (!a.type.matches("[1-7]")) throw new Fail("活动类型不正确");
        a.number = limit(s(d, "number"));
        a.phone = blank(d, "mobile") ? me.mobile : s(d, "mobile");
        a.paytype = blank(d, "payType") ? "-2" : s(d, "payType");
        a.allowshare = "0".equals(s(d, "allowShare")) ? "0" : "1";
        a.provincecode = s(d, "provinceCode");
        a.citycode = s(d, "cityCode");
        a.realName = "1".equals(s(d, "validationRealName")) ? "1" : "0";
        a.idCard = "1".equals(s(d, "validationIDCard")) ? "1" : "0";
        a.needMobile = "1".equals(s(d, "validationMobile")) ? "1" : "0";
        String img = avatar(r);
        a.imagepath = img == null ? "" : img;
        a.owner = me;
        a.createtime = now();
        a.id = next();
        acts.add(a);
        return ok(map("id", a.id));
    }

    private Object modifyActivity(ScoolmateServer.Req r, JsonObject d, User me) {
        Act a = act(d, false);
        if (a.owner != me) throw new Fail("只有发起人才能修改活动");
        if (d.has("name") && blank(d, "name")) throw new Fail("主题不能为空");
        String start = blank(d, "starttime") ? a.start : needTime(d, "starttime", "");
        String end = blank(d, "endtime") ? a.end : needTime(d, "endtime", "");
        String deadline = !d.has("activityendtime") ? a.deadline : blank(d, "activityendtime") ? "" : needTime(d, "activityendtime", "");
        if (time(end).isBefore(time(start))) throw new Fail("结束时间不能小于开始时间");
        if (!deadline.isEmpty() && time(deadline).isAfter(time(start))) throw new Fail("截止时间不能大于开始时间");
        String number = d.has("number") ? limit(s(d, "number")) : a.number;
        if (!number.isEmpty() && Integer.parseInt(number) < a.joins.size()) throw new Fail("人数限制不能少于已报名人数");
        a.start = start;
        a.end = end;
        a.deadline = deadline;
        a.number = number;
        upd(d, "name", v -> a.name = v);
        upd(d, "phone", v -> a.phone = v);
        upd(d, "provincecode", v -> a.provincecode = v);
        upd(d, "citycode", v -> a.citycode = v);
        upd(d, "address", v -> a.address = v);
        upd(d, "detail", v -> a.detail = v);
        upd(d, "paytype", v -> a.paytype = v.isEmpty() ? "-2" : v);
        upd(d, "allowshare", v -> a.allowshare = "0".equals(v) ? "0" : "1");
        String img = avatar(r); // data's imagepath may be a path on the phone: the picture comes as the image part
        if (img != null) a.imagepath = img;
        for (Join j : a.joins) notice(j.member, me, "活动变更", "你报名的活动《" + a.name + "》有变更");
        return ok(detail(a, me));
    }

    private Object cancelActivity(ScoolmateServer.Req r, JsonObject d, User me) {
        Act a = act(d, false);
        if (a.owner != me) throw new Fail("只有发起人才能取消活动");
        a.cancelled = true;
        for (Join j : a.joins) notice(j.member, me, "活动取消", "你报名的活动《" + a.name + "》已取消");
        return ok(map("id", a.id));
    }

    /** The sign-up form's fields: the flags under the keys the publish screen sends them. */
    private Object activityRule(ScoolmateServer.Req r, JsonObject d, User me) {
        Act a = act(d, false);
        return ok(map("validationRealName", a.realName, "validationIDCard", a.idCard, "validationMobile", a.needMobile));
    }

    private Object joinActivity(ScoolmateServer.Req r, JsonObject d, User me) {
        Act a = act(d, false);
        if (past(a.deadline.isEmpty() ? a.start : a.deadline)) throw new Fail("报名已截止");
        if (!a.number.isEmpty() && a.joins.size() >= Integer.parseInt(a.number)) throw new Fail("报名人数已满");
        Join j = new Join();
        j.name = s(d, "name");
        j.phone = s(d, "phone");
        j.idcard = s(d, "idcard");
        if (a.owner == me) { // the organiser signs up someone else
            if (j.name.isEmpty()) throw new Fail("姓名不能为空");
            checkMobile(j.phone);
            if (a.joins.stream().anyMatch(x -> x.phone.equals(j.phone))) throw new Fail("该手机号已报名");
            j.type = "2";
        } else {
            if (a.joins.stream().anyMatch(x -> x.member == me && x.type.equals("1"))) throw new Fail("您已报名该活动");
            if (j.name.isEmpty()) j.name = me.display();
            if (j.phone.isEmpty()) j.phone = me.mobile;
            if (a.needMobile.equals("1") && j.phone.isEmpty()) throw new Fail("请填写手机号");
            if (a.idCard.equals("1") && !j.idcard.matches("\\d{17}[\\dXx]")) throw new Fail("请填写正确的身份证号");
            j.type = "1";
        }
        j.member = me;
        j.id = next();
        j.createtime = now();
        a.joins.add(j);
        notice(a.owner, me, "报名通知", j.name + "报名了你的活动《" + a.name + "》");
        return both(map("id", j.id, "joinnumber", String.valueOf(a.joins.size())), joins(a), r);
    }

    private Object deleteJoin(ScoolmateServer.Req r, JsonObject d, User me) {
        Act a = act(d, false);
        String kind = s(d, "deletetype");
        Join j;
        if (kind.equals("2")) {
            j = a.joins.stream().filter(x -> x.member == me && x.type.equals("1")).findFirst()
                    .orElseThrow(() -> new Fail("您还未报名该活动"));
            notice(a.owner, me, "取消报名", j.name + "取消了活动《" + a.name + "》的报名");
        } else if (kind.equals("1")) {
            if (a.owner != me) throw new Fail("只有发起人才能踢出报名");
            String id = s(d, "joinid");
            j = a.joins.stream().filter(x -> x.id.equals(id)).findFirst().orElseThrow(() -> new Fail("报名记录不存在"));
            if (j.type.equals("1")) notice(j.member, me, "报名移除", "你已被移出活动《" + a.name + "》");
        } else {
            throw new Fail("删除类型不正确");
        }
        a.joins.remove(j);
        return both(map("id", j.id, "joinnumber", String.valueOf(a.joins.size())), joins(a), r);
    }

    private Object browseActivity(ScoolmateServer.Req r, JsonObject d, User me) {
        Act a = act(d, false);
        a.browses.removeIf(x -> x.user == me);
        Rec x = new Rec();
        x.user = me;
        x.createtime = now();
        a.browses.add(x);
        return ok(map("browsenumber", String.valueOf(a.browses.size())));
    }

    private Comment comment(User me, String text) {
        if (text.isEmpty()) throw new Fail("请输入评论内容");
        if (text.length() > 500) throw new Fail("评论不能超过500字");
        Comment c = new Comment();
        c.id = next();
        c.text = text;
        c.author = me;
        c.createtime = now();
        return c;
    }

    private Object commentActivity(ScoolmateServer.Req r, JsonObject d, User me) {
        Act a = act(d, false);
        Comment c = comment(me, s(d, "comment"));
        a.comments.add(c);
        notice(a.owner, me, "评论通知", me.display() + "评论了你的活动《" + a.name + "》:" + c.text);
        String reply = s(d, "replyid");
        a.comments.stream().filter(x -> x.id.equals(reply) && x != c).findFirst()
                .ifPresent(x -> notice(x.author, me, "回复通知", me.display() + "回复了你的评论:" + c.text));
        return page(comments(a.comments), r);
    }

    private Object shareActivity(ScoolmateServer.Req r, JsonObject d, User me) {
        boolean isVote = "6".equals(s(d, "activitytype"));
        Vote v = isVote ? vote(withKey(d, "votecode", s(d, "id"))) : null;
        Act a = isVote ? null : act(d, false);
        if ("0".equals(isVote ? v.allowshare : a.allowshare)) throw new Fail(isVote ? "该投票不允许分享" : "该活动不允许分享");
        Rec x = new Rec();
        x.user = me;
        x.createtime = now();
        x.kind = s(d, "sharetype");
        List<Rec> l = isVote ? v.shares : a.shares;
        l.add(x);
        return both(map("sharenumber", String.valueOf(l.size())), recs(l), r);
    }

    private static JsonObject withKey(JsonObject d, String k, String v) {
        JsonObject o = d.deepCopy();
        o.addProperty(k, v);
        return o;
    }

    private Object myJoined(ScoolmateServer.Req r, JsonObject d, User me) {
        boolean history = "1".equals(s(d, "history"));
        return page(rows(a -> a.joins.stream().anyMatch(j -> j.member == me && j.type.equals("1")) && past(a.end) == history,
                v -> v.voters.contains(me) && past(v.endtime) == history), r);
    }

    // ---- votes ----
    private Vote vote(JsonObject d) {
        String code = required(d, "votecode", "投票不存在");
        return votes.stream().filter(v -> v.code.equals(code)).findFirst()
                .orElseThrow(() -> new Fail("投票不存在"));
    }

    private List<Vote> newestVotes() {
        List<Vote> l = new ArrayList<>(votes);
        java.util.Collections.reverse(l);
        return l;
    }

    private Map<String, Object> voteResult(Vote v) {
        return map("code", v.code, "name", v.name, "username", v.owner.display(), "number",
                String.valueOf(v.voters.size()), "createtime", v.createtime, "detail", v.detail, "imagepath", v.imagepath);
    }

    private List<Map<String, Object>> options(Vote v, User me) {
        return v.options.stream().map(o -> map("code", o.code, "detail", o.detail, "number",
                String.valueOf(o.voters.size()), "joinstate", o.voters.contains(me) ? 1 : 0)).collect(Collectors.toList());
    }

    private Map<String, Object> voteDetail(Vote v, User me) {
        Map<String, Object> m = map("code", v.code, "name", v.name, "endtime", v.endtime, "type", v.type,
                "username", v.owner.display(), "usercode", v.owner.code, "createtime", v.createtime,
                "detail", v.detail, "imagepath", v.imagepath, "allowshare", v.allowshare);
        m.put("select", options(v, me));
        return m;
    }

    private List<Map<String, Object>> voteComments(Vote v) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = v.comments.size() - 1; i >= 0; i--) {
            Comment c = v.comments.get(i);
            out.add(map("votecode", v.code, "commentusercode", c.author.code, "comment", c.text,
                    "username", c.author.display(), "imagepath", c.author.imagepath, "createtime", c.createtime));
        }
        return out;
    }

    private static List<String[]> selects(JsonObject d) {
        List<String[]> l = new ArrayList<>();
        if (d.has("select") && d.get("select").isJsonArray()) {
            for (JsonElement e : d.getAsJsonArray("select")) {
                if (e.isJsonObject()) l.add(new String[] {s(e.getAsJsonObject(), "code"), s(e.getAsJsonObject(), "detail")});
            }
        }
        return l;
    }

    private static String voteType(String t) {
        if (t.isEmpty()) return "1";
        if (!t.equals("1") && !t.equals("2")) throw new Fail("投票类型不正确");
        return t;
    }

    private Object addVote(ScoolmateServer.Req r, JsonObject d, User me) {
        Vote v = new Vote();
        v.name = required(d, "voteName", "投票标题不能为空");
        v.endtime = needTime(d, "endTime", "投票截止时间不能为空");
        if (past(v.endtime)) throw new Fail("投票截止时间不能小于当前时间");
        v.type = voteType(s(d, "voteType"));
        v.detail = required(d, "detail", "投票详情不能为空");
        v.displaytype = blank(d, "displayType") ? "1" : s(d, "displayType");
        v.allowshare = "0".equals(s(d, "allowShare")) ? "0" : "1";
        v.code = next();
        for (String[] o : selects(d)) {
            if (o[1].isEmpty()) throw new Fail("投票选项不能为空");
            Option op = new Option();
            op.code = next();
            op.detail = o[1];
            v.options.add(op);
        }
        if (v.options.size() < 2) throw new Fail("投票选项不能少于2个");
        String img = avatar(r);
        v.imagepath = img == null ? "" : img;
        v.owner = me;
        v.createtime = now();
        votes.add(v);
        JsonArray sel = new JsonArray();
        for (Option o : v.options) {
            JsonObject x = new JsonObject();
            x.addProperty("detail", o.detail);
            sel.add(x);
        }
        return ok(map("voteName", v.name, "endTime", v.endtime, "voteType", v.type, "detail", v.detail,
                "displayType", v.displaytype, "allowShare", v.allowshare, "select", sel));
    }

    private Object joinVote(ScoolmateServer.Req r, JsonObject d, User me) {
        Vote v = vote(d);
        if (past(v.endtime)) throw new Fail("投票已截止");
        if (v.voters.contains(me)) throw new Fail("您已经投过票了");
        Set<Option> chosen = new LinkedHashSet<>();
        for (String[] s : selects(d)) {
            chosen.add(v.options.stream().filter(o -> o.code.equals(s[0])).findFirst()
                    .orElseThrow(() -> new Fail("投票选项不存在")));
        }
        if (chosen.isEmpty()) throw new Fail("请选择投票选项");
        if (v.type.equals("1") && chosen.size() > 1) throw new Fail("投票选项是单选");
        for (Option o : chosen) o.voters.add(me);
        v.voters.add(me);
        notice(v.owner, me, "投票通知", me.display() + "参与了你的投票《" + v.name + "》");
        return ok(map("votecode", v.code, "number", String.valueOf(v.voters.size())));
    }

    private Object modifyVote(ScoolmateServer.Req r, JsonObject d, User me) {
        Vote v = vote(withKey(d, "votecode", s(d, "voteCode")));
        if (v.owner != me) throw new Fail("只有发起人才能修改投票");
        if (d.has("voteName") && blank(d, "voteName")) throw new Fail("投票标题不能为空");
        String end = blank(d, "endTime") ? v.endtime : needTime(d, "endTime", "");
        if (!end.equals(v.endtime) && past(end)) throw new Fail("投票截止时间不能小于当前时间");
        String type = d.has("voteType") ? voteType(s(d, "voteType")) : v.type;
        List<Option> options = v.options;
        if (d.has("select")) {
            options = new ArrayList<>();
            for (String[] s : selects(d)) {
                Option o = s[0].isEmpty() ? null : v.options.stream().filter(x -> x.code.equals(s[0])).findFirst()
                        .orElseThrow(() -> new Fail("投票选项不存在"));
                if (o == null) {
                    if (s[1].isEmpty()) throw new Fail("投票选项不能为空");
                    o = new Option();
                    o.code = next();
                }
                if (!s[1].isEmpty()) o.detail = s[1];
                if (!options.contains(o)) options.add(o);
            }
            if (options.size() < 2) throw new Fail("投票选项不能少于2个");
        }
        v.endtime = end;
        v.type = type;
        upd(d, "voteName", x -> v.name = x);
        upd(d, "detail", x -> v.detail = x);
        upd(d, "displayType", x -> v.displaytype = x);
        upd(d, "allowShare", x -> v.allowshare = "0".equals(x) ? "0" : "1");
        if (options != v.options) {
            v.options.clear();
            v.options.addAll(options);
            v.voters.removeIf(u -> v.options.stream().noneMatch(o -> o.voters.contains(u)));
        }
        return ok(map("votecode", v.code));
    }

    private Object commentVote(ScoolmateServer.Req r, JsonObject d, User me) {
        Vote v = vote(d);
        Comment c = comment(me, s(d, "comment"));
        v.comments.add(c);
        notice(v.owner, me, "评论通知", me.display() + "评论了你的投票《" + v.name + "》:" + c.text);
        return ok(map("commentnumber", String.valueOf(v.comments.size())));
    }

    // ---- notices and feedback ----
    private Object markRead(ScoolmateServer.Req r, JsonObject d, User me) {
        int n = 0;
        for (Notice x : myNotices(me)) {
            if (!x.read) n++;
            x.read = true;
        }
        return ok(map("read", String.valueOf(n), "count", "0"));
    }

    private Object addFeedback(ScoolmateServer.Req r, JsonObject d, User me) {
        String content = required(d, "content", "反馈内容不能为空");
        if (content.length() > 500) throw new Fail("字数超出了500字");
        feedback.add(map("usercode", me.code, "content", content, "createtime", now()));
        System.out.println("[scoolmate-server] feedback from " + me.display() + ": " + content);
        return ok(map());
    }
}
