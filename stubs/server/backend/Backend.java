// Stands in for the app's server, which can't be had: a small HTTP server on this machine's
// loopback that serves every POST endpoint of app.network.ApiService from the seed data in
// stubs/server/seed.json (form fields in; {"code":1,"msg":"ok","data":{state, info, ...}} out),
// plus the images, plain web pages and apk file whose addresses it hands out (GET).
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Tests call {@link #start()}; {@link #main(String[])} runs it on its own.
 */
public final class Backend {

    public static class User {
        public String user_id, username, password, mobile, email, token, pay_password, name, sex, birthday, small_pic, money;
    }

    public static class Order {
        public String order_id, user_id, name, status;
        public List<Item> items;
    }

    public static class Item {
        public String goods_id;
        public int number;
    }

    public static class Advice {
        public String user_id, advice;
    }

    static class Category { String id, parent, name, img; }
    static class Goods { String goods_id, cat_id, goods_name, shop_price, market_price, original_img; boolean hot; }
    static class Link { String url, link; }
    static class Tag { String words; }
    static class City { String city_id, city_name; double lon, lat; }
    static class Version { String name, text, apk_url; }

    static class Seed {
        List<User> users;
        List<Category> categories;
        List<Goods> goods;
        List<Order> orders;
        List<Link> banners, hot_list;
        Link big_img, small_img, banner_img;
        List<Tag> hot_search;
        List<City> cities;
        Version version;
        Map<String, String> about, pages;
    }

    private static final int PAGE_SIZE = 10;
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGN4seUAVsQwtCQACj2XAVjM2XkAAAAASUVORK5CYII=");
    private static final Map<String, String> STATUS_DESC = new HashMap<>();
    static {
        STATUS_DESC.put("WAITPAY", "待付款");
        STATUS_DESC.put("WAITSEND", "待发货");
        STATUS_DESC.put("WAITRECEIVE", "待收货");
        STATUS_DESC.put("ORDERFINISH", "已完成");
        STATUS_DESC.put("ORDERCLOSE", "已关闭");
        STATUS_DESC.put("ORDERCANCEL", "已取消");
    }

    private static final Backend INSTANCE = new Backend();
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, Function<Map<String, String>, Map<String, Object>>> API = new HashMap<>();
    private static HttpServer server;
    private static String base;
    private static Seed data;
    private static final Map<String, String> codes = new HashMap<>();
    private static final List<Advice> advices = new ArrayList<>();
    private static final List<Map<String, String>> deviceInfos = new ArrayList<>();
    private static final List<String> calls = new ArrayList<>();

    private Backend() {
    }

    /** Starts the server once per class loader on a free loopback port, points xhb.base_url at it and resets all data to the seed. */
    public static synchronized Backend start() {
        if (server == null) {
            launch(0);
        }
        System.setProperty("xhb.base_url", base);                        // this class loader's server
        reset();
        return INSTANCE;
    }

    /** Runs the server on its own, on port -Dxhb.port (default 8765). */
    public static void main(String[] args) {
        synchronized (Backend.class) {
            launch(Integer.getInteger("xhb.port", 8765));
            reset();
        }
        System.out.println("[backend] serving " + base);
    }

    /** The address the app must use, "http://localhost:<port>/". */
    public static synchronized String baseUrl() {
        return base;
    }

    /** The last SMS code made for that mobile by user/sendyzm, or null. */
    public static synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /** The user of that name as the server now holds it (password as sent, token of the last login), or null. */
    public static synchronized User user(String username) {
        return data.users.stream().filter(u -> u.username.equals(username)).findFirst().orElse(null);
    }

    /** A copy of that user's orders, newest first. */
    public static synchronized List<Order> orders(String userId) {
        return ordersOf(userId, "ALL");
    }

    /** A copy of the advice texts kept by person/addadvice. */
    public static synchronized List<Advice> advices() {
        return new ArrayList<>(advices);
    }

    /** A copy of the device infos (imei, imsi, type, version) kept by other/gettelinfo. */
    public static synchronized List<Map<String, String>> deviceInfos() {
        return new ArrayList<>(deviceInfos);
    }

    /** The calls to these endpoint paths (e.g. "other/getarea") since the last start(), in order. */
    public static synchronized List<String> calls(String... paths) {
        List<String> wanted = new ArrayList<>(calls);
        wanted.retainAll(Arrays.asList(paths));
        return wanted;
    }

    /** Sets the latest version name that upgrade/checkver compares version_id with (the seed's is V1.0.1.0_20170301_release). */
    public static synchronized void setLatestVersion(String name) {
        data.version.name = name;
    }

    private static void launch(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("backend: cannot listen on port " + port, e);
        }
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", Backend::handle);
        server.start();
        base = "http://localhost:" + server.getAddress().getPort() + "/";
        System.setProperty("xhb.base_url", base);
    }

    private static void reset() {
        String seed = "stubs/server/seed.json";                          // relative to the working dir, the project dir
        try {
            String json = new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8);
            data = GSON.fromJson(json.replace("{base}", base), Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException("backend: cannot read the seed data " + seed, e);
        }
        codes.clear();
        advices.clear();
        deviceInfos.clear();
        calls.clear();
    }

    // ---------------------------------------------------------------- HTTP

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        try {
            if (ex.getRequestMethod().equals("GET") && path.startsWith("img/")) {
                reply(ex, 200, "image/png", PNG);
            } else if (ex.getRequestMethod().equals("GET") && path.startsWith("apk/")) {
                // Every apk/ path gets the same short text body, which is not a zip archive, so it
                // cannot be installed; a real Android package file is always a zip-format archive.
                reply(ex, 200, "application/vnd.android.package-archive", "PK stand-in apk".getBytes(StandardCharsets.UTF_8));
            } else if (ex.getRequestMethod().equals("GET") && path.startsWith("page/")) {
                String html = webPage(path.substring(5).split("/"));
                reply(ex, html == null ? 404 : 200, "text/html; charset=utf-8",
                        (html == null ? "<html><body>404</body></html>" : html).getBytes(StandardCharsets.UTF_8));
            } else {
                Map<String, String> fields = new HashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), fields);          // phoneSystem, areaId
                try (InputStream in = ex.getRequestBody()) {
                    parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8), fields);
                }
                Map<String, Object> body = new LinkedHashMap<>();
                synchronized (Backend.class) {
                    Function<Map<String, String>, Map<String, Object>> endpoint = API.get(path);
                    calls.add(path);
                    body.put("code", endpoint == null ? 404 : 1);
                    body.put("msg", endpoint == null ? "no such endpoint: " + path : "ok");
                    body.put("data", endpoint == null ? null : endpoint.apply(fields));
                }
                Object entity = body.get("data");
                System.out.println("[backend] " + path + " -> " + (entity == null ? body.get("msg")
                        : "state " + ((Map<?, ?>) entity).get("state") + " " + ((Map<?, ?>) entity).get("info")));
                reply(ex, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** The plain page at page/<kind>[/<id>]: goods pages name their goods, others their kind. */
    private static synchronized String webPage(String[] parts) {
        String title = data.pages.get(parts[0]);
        if (title == null) {
            return null;
        }
        String detail = parts.length > 1 ? parts[1] : "";
        if (parts[0].equals("goods")) {
            Goods g = goods(detail);
            if (g == null) {
                return null;
            }
            return html(g.goods_name, "¥" + g.shop_price + "（原价 ¥" + g.market_price + "）");
        }
        return html(title, detail);
    }

    private static String html(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
    }

    // ---------------------------------------------------------------- data helpers

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> entity(int state, String info, Object... pairs) {
        Map<String, Object> m = map("state", state, "info", info);
        m.putAll(map(pairs));
        return m;
    }

    private static Map<String, Object> ok(String info, Object... pairs) {
        return entity(1, info, pairs);
    }

    private static Map<String, Object> no(String info) {
        return entity(0, info);
    }

    private static User userById(String id) {
        return data.users.stream().filter(u -> u.user_id.equals(id)).findFirst().orElse(null);
    }

    private static Category category(String id) {
        return data.categories.stream().filter(c -> c.id.equals(id)).findFirst().orElse(null);
    }

    private static List<Category> children(String id) {
        return data.categories.stream().filter(c -> id.equals(c.parent)).collect(Collectors.toList());
    }

    /** Whether category id is cat or one of its ancestors. */
    private static boolean within(String cat, String id) {
        for (Category c = category(cat); c != null; c = category(c.parent)) {
            if (c.id.equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static Goods goods(String id) {
        return data.goods.stream().filter(g -> g.goods_id.equals(id)).findFirst().orElse(null);
    }

    private static Map<String, Object> goodsBean(Goods g) {
        return map("goods_name", g.goods_name, "original_img", g.original_img, "shop_price", g.shop_price,
                "url", base + "page/goods/" + g.goods_id);
    }

    /** Page number page (1-based) of a list, 10 a page; past the end an empty page. */
    private static <T> List<T> page(List<T> all, int page) {
        int from = Math.min((page - 1) * PAGE_SIZE, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + PAGE_SIZE, all.size())));
    }

    private static int pageNo(String s) {
        try {
            int p = Integer.parseInt(s.trim());
            return p >= 1 ? p : -1;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static Map<String, Object> goodsPage(List<Goods> all, String pageField) {
        int p = pageNo(String.valueOf(pageField));
        if (p < 0) {
            return no("页码错误");
        }
        return ok(all.isEmpty() ? "暂无商品" : "ok",
                "goods", page(all, p).stream().map(Backend::goodsBean).collect(Collectors.toList()));
    }

    private static List<Order> ordersOf(String userId, String type) {
        return data.orders.stream()
                .filter(o -> o.user_id.equals(userId) && (type.equals("ALL") || o.status.equals(type)))
                .sorted(Comparator.comparing((Order o) -> o.order_id).reversed())
                .collect(Collectors.toList());
    }

    private static Map<String, Object> orderBean(Order o) {
        List<Object> goods = new ArrayList<>();
        int num = 0;
        double sum = 0;
        for (Item it : o.items) {
            Goods g = goods(it.goods_id);
            goods.add(map("goods_name", g.goods_name, "original_img", g.original_img, "goods_price", g.shop_price,
                    "market_price", g.market_price, "number", String.valueOf(it.number), "url", base + "page/goods/" + g.goods_id));
            num += it.number;
            sum += Double.parseDouble(g.shop_price) * it.number;
        }
        return map("order_id", o.order_id, "name", o.name, "order_status_code", o.status,
                "order_status_desc", STATUS_DESC.get(o.status), "goods_num", String.valueOf(num),
                "sum_price", String.format("%.2f", sum), "pay_url", base + "page/pay/" + o.order_id, "goods", goods);
    }

    /** An endpoint for a known user_id; an unknown one is refused. */
    private static void userApi(String path, BiFunction<User, Map<String, String>, Map<String, Object>> handler) {
        API.put(path, f -> {
            User u = userById(f.get("user_id"));
            return u == null ? no("请先登录") : handler.apply(u, f);
        });
    }

    /** An order endpoint: the user's own order, moved from one state to another (null: removed). */
    private static void orderApi(String path, List<String> from, String to, String done, String refused) {
        userApi(path, (u, f) -> {
            Order o = data.orders.stream().filter(x -> x.user_id.equals(u.user_id) && x.order_id.equals(f.get("order_id")))
                    .findFirst().orElse(null);
            if (o == null) {
                return no("订单不存在");
            }
            if (!from.contains(o.status)) {
                return no(refused);
            }
            if (to == null) {
                data.orders.remove(o);
            } else {
                o.status = to;
            }
            return ok(done);
        });
    }

    // ---------------------------------------------------------------- endpoints

    static {
        API.put("index/upper", f -> {
            List<Object> cates = new ArrayList<>();
            for (Category c : children("1")) {
                cates.add(map("id", c.id, "cat_name", c.name, "cat_img", c.img));
            }
            Category all = category("1");
            cates.add(map("id", all.id, "cat_name", all.name, "cat_img", all.img));
            return ok("ok", "rote", data.banners, "cate_list", cates, "big_img", data.big_img);
        });
        API.put("index/hotlist", f -> ok("ok", "small_img", data.small_img, "banner_img", data.banner_img, "hot_list", data.hot_list));
        API.put("index/hotgoods", f -> ok("ok", "goods",
                data.goods.stream().filter(g -> g.hot).map(Backend::goodsBean).collect(Collectors.toList())));
        API.put("index/allcate", f -> {
            List<Object> cates = new ArrayList<>();
            for (Category c : children(String.valueOf(f.get("cate_id")))) {
                cates.add(map("name", c.name, "child", children(c.id).stream()
                        .map(x -> map("id", x.id, "cat_name", x.name, "cat_img", x.img)).collect(Collectors.toList())));
            }
            return cates.isEmpty() ? no("没有该分类") : ok("ok", "cate_list", cates);
        });
        API.put("category/catlist", f -> ok("ok", "cate_list", children("1").stream()
                .map(c -> map("cat_name", c.name, "sort_img", c.img, "child", children(c.id).stream()
                        .map(x -> map("id", x.id, "cat_name", x.name)).collect(Collectors.toList())))
                .collect(Collectors.toList())));
        Function<Map<String, String>, Map<String, Object>> categoryGoods = f -> {
            String id = String.valueOf(f.get("cate_id"));
            if (category(id) == null) {
                return no("没有该分类");
            }
            return goodsPage(data.goods.stream().filter(g -> within(g.cat_id, id)).collect(Collectors.toList()), f.get("page"));
        };
        API.put("category/catgoods", categoryGoods);
        API.put("app/childcate", categoryGoods);
        API.put("app/hotsearch", f -> ok("ok", "hot_search", data.hot_search));
        API.put("app/search", f -> {
            String word = f.get("search");
            return goodsPage(data.goods.stream().filter(g -> g.goods_name.contains(word.trim())).collect(Collectors.toList()), f.get("page"));
        });

        API.put("other/getarea", f -> {
            double lon, lat;
            try {
                lon = Double.parseDouble(f.get("lon"));
                lat = Double.parseDouble(f.get("lat"));
            } catch (RuntimeException e) {
                return no("经纬度错误");
            }
            City best = null;
            double bestDistance = Double.MAX_VALUE;
            for (City c : data.cities) {
                double dx = (c.lon - lon) * Math.cos(Math.toRadians((c.lat + lat) / 2)), dy = c.lat - lat;
                if (dx * dx + dy * dy < bestDistance) {
                    bestDistance = dx * dx + dy * dy;
                    best = c;
                }
            }
            return ok("当前城市：" + best.city_name, "city_id", best.city_id, "city_name", best.city_name);
        });
        API.put("other/gettelinfo", f -> {
            Map<String, String> info = new LinkedHashMap<>();
            for (String key : new String[]{"imei", "imsi", "type", "version"}) {
                info.put(key, f.get(key));
            }
            deviceInfos.add(info);
            return ok("设备信息已收到");
        });

        API.put("user/login", f -> {
            User u = data.users.stream().filter(x -> x.username.equals(f.get("username"))
                    && x.password.equals(f.get("password"))).findFirst().orElse(null);
            if (u == null) {
                return no("用户名或密码错误");
            }
            u.token = UUID.randomUUID().toString().replace("-", "");
            return ok("登录成功", "token", u.token, "user_id", u.user_id, "mobile", u.mobile);
        });
        API.put("user/register", f -> {
            String name = f.get("username");
            if (!"1".equals(f.get("agree"))) {
                return no("请先阅读并同意注册协议");
            }
            if (data.users.stream().anyMatch(u -> u.username.equals(name.trim()))) {
                return no("用户名已存在");
            }
            User u = new User();
            u.user_id = String.valueOf(data.users.stream().mapToInt(x -> Integer.parseInt(x.user_id)).max().orElse(0) + 1);
            u.username = name.trim();
            u.password = f.get("password");
            u.email = f.get("email");
            u.mobile = f.get("tel");
            u.pay_password = "";
            u.name = "";
            u.sex = "";
            u.birthday = "";
            u.small_pic = "";
            u.money = "0.00";
            data.users.add(u);
            return ok("注册成功");
        });
        API.put("user/sendyzm", f -> {
            String mobile = String.valueOf(f.get("mobile"));
            if (!mobile.matches("1\\d{10}")) {
                return no("手机号格式不正确");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            codes.put(mobile, code);
            System.out.println("[backend SMS] " + mobile + " 验证码 " + code);
            return ok("验证码已发送");
        });
        API.put("user/checkyzm", f -> {
            String code = codes.get(f.get("mobile"));
            return code != null && code.equals(f.get("yzm")) ? ok("验证成功") : no("验证码错误");
        });
        userApi("user/logout", (u, f) -> {
            u.token = "";
            return ok("退出成功");
        });
        userApi("user/bindmobile", (u, f) -> {
            if (!String.valueOf(f.get("mobile")).matches("1\\d{10}")) {
                return no("手机号格式不正确");
            }
            u.mobile = f.get("mobile");
            return ok("手机号绑定成功");
        });

        userApi("person/myfive", (u, f) -> ok("ok", "small_pic", u.small_pic, "username", u.username,
                "wait_pay", ordersOf(u.user_id, "WAITPAY").size(), "wait_send", ordersOf(u.user_id, "WAITSEND").size(),
                "wait_receive", ordersOf(u.user_id, "WAITRECEIVE").size()));
        userApi("person/gethd", (u, f) -> ok("ok", "money", u.money));
        userApi("person/userinfo", (u, f) -> ok("ok", "small_pic", u.small_pic, "username", u.username, "name", u.name,
                "sex", u.sex, "birthday", u.birthday));
        userApi("person/addadvice", (u, f) -> {
            Advice a = new Advice();
            a.user_id = u.user_id;
            a.advice = f.get("advice");
            advices.add(a);
            return ok("感谢您的反馈");
        });
        userApi("person/mdloginpwd", (u, f) -> {
            if (!u.password.equals(f.get("old_loginpwd"))) {
                return no("原登录密码错误");
            }
            u.password = f.get("new_loginpwd");
            return ok("登录密码修改成功");
        });
        userApi("person/mdpaypwd", (u, f) -> {
            if (!u.mobile.equals(f.get("mobile"))) {
                return no("手机号与当前账户不符");
            }
            if (!f.get("new_paypwd").equals(f.get("old_paypwd"))) {
                return no("两次输入的支付密码不一致");
            }
            u.pay_password = f.get("new_paypwd");
            return ok("支付密码设置成功");
        });

        userApi("order/orderlist", (u, f) -> {
            String type = String.valueOf(f.get("type"));
            if (!List.of("ALL", "WAITPAY", "WAITSEND", "WAITRECEIVE").contains(type)) {
                return no("订单类型错误");
            }
            int p = pageNo(String.valueOf(f.get("page")));
            if (p < 0) {
                return no("页码错误");
            }
            List<Order> all = ordersOf(u.user_id, type);
            return ok(all.isEmpty() ? "暂无订单" : "ok",
                    "order_list", page(all, p).stream().map(Backend::orderBean).collect(Collectors.toList()));
        });
        orderApi("order/cancel", List.of("WAITPAY"), "ORDERCANCEL", "订单已取消", "该订单不能取消");
        orderApi("order/del", List.of("ORDERFINISH", "ORDERCLOSE", "ORDERCANCEL"), null, "订单已删除", "该订单不能删除");
        orderApi("order/Integralqueren", List.of("WAITRECEIVE"), "ORDERFINISH", "已确认收货", "该订单不能确认收货");

        API.put("upgrade/checkver", f -> data.version.name.equals(f.get("version_id")) ? no("已是最新版本")
                : ok("发现新版本", "new_ver", data.version.text, "apk_url", data.version.apk_url));
        API.put("upgrade/aboutxhb", f -> ok("ok", "logo", data.about.get("logo"), "qrcode", data.about.get("qrcode")));
        API.put("upgrade/zhucelink", f -> ok("ok", "xieyilink", base + "page/agreement"));
        API.put("xhd/xhdlink", f -> ok("ok", "xhdlink", base + "page/xhd"));
        userApi("xhd/cartlink", (u, f) -> ok("ok", "cartlink", base + "page/cart/" + u.username));
    }
}
