/*
 * Stand-in for the shop backend's state and business rules behind mc.aspx (users, SMS and image codes, catalogue,
 * collections, comments, addresses, orders, group buys, red packets, commissions, withdrawals, statistics).
 * Seeded from shop-data.json; every answer is computed from this state in the shapes the app's callbacks parse
 * (see /work/shared/ref/api.md). Not thread-safe on its own: StubServer calls it under its lock.
 */
package com.zero.shop.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

class Shop {

    // ---- model -------------------------------------------------------------------------------------------------

    static class Sku { int id, itemId, qty; String color, name; double price; }

    static class Item {
        int id, cid, status = 1, sell, process, browse;
        double price, market;
        String title, created;
        List<Integer> zones = new ArrayList<Integer>();
        Map<String, List<Sku>> colors = new LinkedHashMap<String, List<Sku>>();
        JsonObject diy; // group-buy campaign: ctiemid, soitemid, num, hours
        int stock() { int n = 0; for (List<Sku> l : colors.values()) for (Sku s : l) n += s.qty; return n; }
    }

    static class User {
        String id, nick = "", img = "", mobile = "", created = "", channel = "", imei = "", ident = "", openKey = "",
                master = "";
        boolean registered, redGranted;
        int type;
        List<Address> addresses = new ArrayList<Address>();
        Set<Integer> collects = new LinkedHashSet<Integer>();
        List<Red> reds = new ArrayList<Red>();
        List<Object[]> withdrawals = new ArrayList<Object[]>(); // {money, created, done}
    }

    static class Address { int id; String name, mobile, province, city, area, address, status; }

    static class Red { int id; double money, low; String status = "1", created, end; }

    static class Line { int id, itemId, skuId, num; double price; String title, skuName, cid; }

    static class Order {
        long no;
        String user, payFrom = "", channel = "", realName = "", mobile = "", province = "", city = "", area = "",
                address = "", message = "", ident = "", orderTime, payTime = "", dealTime = "", deliveryTime = "",
                closeMsg = "", shipping = "", waybill = "";
        int type, status = 1, close, pid, ctiemid, redId;
        double total, discount;
        boolean drawn;
        List<Line> lines = new ArrayList<Line>();
        List<String[]> trail = new ArrayList<String[]>(); // {time, text}, oldest first
    }

    static class Group { int pid, ctiemid, itemId, size, state; long start, end; List<String> members = new ArrayList<String>(); } // state 0 open, 1 success, 2 failed

    static class Income { int id, type; String to, from, remark, created; double money; long orderNo; int lineId; }

    // ---- state -------------------------------------------------------------------------------------------------

    final String base;
    final JsonObject data;
    final Map<Integer, Item> items = new LinkedHashMap<Integer, Item>();
    final Map<Integer, Sku> skus = new HashMap<Integer, Sku>();
    final Map<String, User> users = new LinkedHashMap<String, User>();
    final Map<String, String> smsCodes = new HashMap<String, String>(), captchas = new HashMap<String, String>();
    final Map<Long, Order> orders = new LinkedHashMap<Long, Order>();
    final Map<Integer, Group> groups = new LinkedHashMap<Integer, Group>();
    final List<JsonObject> comments = new ArrayList<JsonObject>();
    final List<Income> incomes = new ArrayList<Income>();
    final List<String> statistics = new ArrayList<String>();
    final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    final Random random = new Random();
    int nextUser = 10001, nextAddress = 1, nextRed = 1, nextLine = 1, nextGroup = 501, nextComment = 1, nextIncome = 1,
            nextUpload = 1, versionCode;
    long nextOrder = 100000001L;
    String versionName;

    // per call
    private Map<String, String> p;
    private User me;

    Shop(String base, JsonObject data) {
        this.base = base;
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("items")) {
            JsonObject o = e.getAsJsonObject();
            Item it = new Item();
            it.id = o.get("ItemId").getAsInt();
            it.title = o.get("Title").getAsString();
            it.cid = o.get("cid").getAsInt();
            it.price = o.get("SalePrice").getAsDouble();
            it.market = o.get("MarketPrice").getAsDouble();
            it.sell = o.get("SellNums").getAsInt();
            it.process = o.get("Proccess").getAsInt();
            it.created = o.get("created").getAsString();
            if (o.has("Status")) it.status = o.get("Status").getAsInt();
            for (JsonElement z : o.getAsJsonArray("zones")) it.zones.add(z.getAsInt());
            if (o.has("diy")) it.diy = o.getAsJsonObject("diy");
            int n = 0;
            for (JsonElement c : o.getAsJsonArray("colors")) {
                List<Sku> list = new ArrayList<Sku>();
                String color = c.getAsJsonObject().get("name").getAsString();
                for (JsonElement s : c.getAsJsonObject().getAsJsonArray("skus")) {
                    JsonObject so = s.getAsJsonObject();
                    Sku sku = new Sku();
                    sku.id = it.id * 100 + (++n);
                    sku.itemId = it.id;
                    sku.color = color;
                    sku.name = so.get("name").getAsString();
                    sku.qty = so.get("qty").getAsInt();
                    sku.price = so.has("price") ? so.get("price").getAsDouble() : it.price;
                    list.add(sku);
                    skus.put(sku.id, sku);
                }
                it.colors.put(color, list);
            }
            items.put(it.id, it);
        }
        JsonObject v = data.getAsJsonObject("version");
        versionCode = v.get("code").getAsInt();
        versionName = v.get("name").getAsString();
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = user(o.get("userid").getAsString());
            u.registered = true;
            u.nick = o.get("usernick").getAsString();
            u.mobile = o.get("mobile").getAsString();
            u.img = base + "img/avatar_" + u.id + ".png";
            u.created = "2024-01-01 10:00:00";
            if (o.has("parent")) u.master = o.get("parent").getAsString();
            nextUser = Math.max(nextUser, Integer.parseInt(u.id) + 1);
        }
        for (JsonElement e : data.getAsJsonArray("sales")) {
            JsonObject o = e.getAsJsonObject();
            Sku sku = skus.get(o.get("sku").getAsInt());
            Order ord = newOrder(user(o.get("user").getAsString()), 0);
            addLine(ord, items.get(sku.itemId), sku, o.get("num").getAsInt());
            ord.orderTime = o.get("time").getAsString();
            ord.realName = users.get(ord.user).nick;
            pay(ord, ord.orderTime);
            ord.status = 7;
        }
        for (JsonElement e : data.getAsJsonArray("comments")) {
            JsonObject o = e.getAsJsonObject();
            addComment(user(o.get("user").getAsString()), o.get("item").getAsInt(), o.get("content").getAsString(),
                    o.get("time").getAsString());
        }
    }

    // ---- helpers -----------------------------------------------------------------------------------------------

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v == null ? "" : v.toString());
        }
        return o;
    }

    /** Adds each key again with its first letter's case flipped, for beans whose field case is not known. */
    static JsonObject twin(JsonObject o) {
        for (Map.Entry<String, JsonElement> e : new ArrayList<Map.Entry<String, JsonElement>>(o.entrySet())) {
            String k = e.getKey(), f = k.substring(0, 1);
            String t = k.equals(k.toUpperCase()) ? k.toLowerCase()
                    : (f.equals(f.toUpperCase()) ? f.toLowerCase() : f.toUpperCase()) + k.substring(1);
            if (!o.has(t)) o.add(t, e.getValue());
        }
        return o;
    }

    static JsonObject ok(Object msg) { return obj("code", "Success", "msg", msg); }

    static JsonObject fail(String msg) { return obj("code", "Failure", "msg", msg); }

    static String money(double d) { return String.format(Locale.US, "%.2f", d); }

    static double round(double d) { return Math.round(d * 100) / 100.0; }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static String slash(long t) { return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(t)); }

    private String p(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }

    private int pi(String k, int def) {
        try { return Integer.parseInt(p(k)); } catch (NumberFormatException e) { return def; }
    }

    static int num(String s, int def) {
        try { return Integer.parseInt(s.trim()); } catch (Exception e) { return def; }
    }

    /** Paged list envelope (ResultEntity): page is 1-based. */
    static JsonObject page(List<JsonObject> all, int page, int size) {
        if (page < 1) page = 1;
        if (size < 1) size = 20;
        JsonArray content = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) content.add(all.get(i));
        return obj("Content", content, "RowTotal", all.size(), "PageTotal", (all.size() + size - 1) / size,
                "PageSize", size, "CurrentPage", page);
    }

    private JsonObject page(List<JsonObject> all) { return page(all, pi("page", 1), pi("size", 20)); }

    User user(String id) {
        User u = users.get(id);
        if (u == null) { u = new User(); u.id = id; users.put(id, u); }
        return u;
    }

    private User newUser() {
        User u = user(String.valueOf(nextUser++));
        u.registered = true;
        u.nick = "用户" + u.id;
        u.created = now();
        u.channel = p("Channel");
        u.imei = p("imei");
        User parent = users.get(p("ParentID"));
        if (parent != null && parent.registered) u.master = parent.id;
        return u;
    }

    private User byMobile(String mobile) {
        for (User u : users.values()) if (u.registered && u.mobile.equals(mobile)) return u;
        return null;
    }

    List<User> disciples(String id, int level) {
        List<User> out = new ArrayList<User>();
        for (User u : users.values()) {
            String m = u.master;
            for (int i = 1; i < level && !m.isEmpty(); i++) m = user(m).master;
            if (u.registered && !m.isEmpty() && m.equals(id)) out.add(u);
        }
        return out;
    }

    private static int level(int disciples) { return Math.min(10, 1 + disciples / 3); }

    String img(Item it) { return base + "img/item" + it.id + ".png"; }

    // ---- beans -------------------------------------------------------------------------------------------------

    JsonObject userBean(User u) {
        return obj("userid", Long.parseLong(u.id), "usernick", u.nick, "type", u.type, "mobile", u.mobile, "userImg",
                u.img, "created", u.created, "channel", u.channel, "level", level(disciples(u.id, 1).size()));
    }

    JsonObject goodItem(Item it) {
        return obj("ItemId", it.id, "MainImg", img(it), "Title", it.title, "Cid", "" + it.cid, "SalePrice", it.price,
                "OldPrice", it.market, "SellNums", it.sell, "Process", it.process, "MarketPrice", it.market);
    }

    JsonObject cateGood(Item it) {
        return obj("ItemId", it.id, "MainImg", img(it), "Title", it.title, "CId", "" + it.cid, "SalePrice", it.price,
                "MarketPrice", it.market, "OldPrice", it.market, "SellNums", it.sell, "Status", it.status);
    }

    JsonObject recGood(Item it, boolean diy) {
        JsonArray imgs = new JsonArray();
        for (int i = 1; i <= 3; i++) imgs.add(base + "img/item" + it.id + "_" + i + ".png");
        JsonObject o = obj("ItemId", it.id, "Title", it.title, "MainImg", img(it), "SalePrice", it.price,
                "MarketPrice", it.market, "OldPrice", it.market, "CId", "" + it.cid, "Cid", "" + it.cid,
                "SellNums", it.sell, "Stock", it.stock(), "Status", it.status, "Proccess", it.process, "Divided", 0,
                "tgUrl", "", "tgTitle", "", "ItemImgs", imgs, "ItemDesc", desc(it), "Buys", it.sell, "LikeNum", 0,
                "Properties", "", "Weight", 0, "IsShowCase", 0, "BrowseNum", it.browse, "supplier", "零元小店",
                "UpdateTime", it.created, "PostageId", 0, "IsFare", 0, "Preferential", "", "SukTitle", "",
                "TerminalType", 0, "CreateTime", it.created, "ItemNo", "NO" + it.id, "PreferentialModels", "",
                "IsCollect", 0);
        if (diy && it.diy != null) {
            Item so = items.get(it.diy.get("soitemid").getAsInt());
            o.add("Diyitem", obj("ctiemid", it.diy.get("ctiemid").getAsInt(), "itemid", it.id, "type", 1, "soitemid",
                    so.id, "soitemprice", so.price, "num", it.diy.get("num").getAsInt()));
        }
        return o;
    }

    String desc(Item it) {
        return "<p>" + it.title + "</p><p><img src=\"" + base + "img/desc" + it.id + ".png\" width=\"100%\"/></p>";
    }

    JsonObject goodDetail(Item it, User u) {
        JsonObject o = recGood(it, false);
        o.addProperty("IsCollect", u.collects.contains(it.id) ? 1 : 0);
        JsonArray colors = new JsonArray();
        int c = 0;
        for (Map.Entry<String, List<Sku>> e : it.colors.entrySet()) {
            JsonArray sizes = new JsonArray();
            for (Sku s : e.getValue())
                sizes.add(obj("ItemId", it.id, "Quantity", s.qty, "Lower", 0, "Type", 0, "SkuId", s.id, "No", "" + s.id,
                        "skuImg", img(it), "SuggestedPrice", it.market, "Status", 1, "Created", it.created,
                        "Modified", it.created, "OldSupplyPrice", 0, "SukName", s.name, "NewSupplyPrice", 0,
                        "DividePrice", round(s.price * commission(0)), "Price", s.price));
            colors.add(obj("ClrId", it.id * 10 + (++c), "ItemId", it.id, "ClrName", e.getKey(), "ItemSkuModelList",
                    sizes));
        }
        o.add("itemColor", colors);
        return o;
    }

    JsonObject recommend(String type, int index, JsonObject e) {
        boolean diy = type.equals("184") || type.equals("185");
        JsonArray list = new JsonArray();
        if (e.has("Items")) for (JsonElement id : e.getAsJsonArray("Items")) {
            Item it = items.get(id.getAsInt());
            if (it != null && it.status == 1) list.add(recGood(it, diy));
        }
        return obj("RecId", num(type, 0) * 100 + index + 1, "Name", str(e, "Name"), "Image", str(e, "Image"),
                "RecObject", str(e, "RecObject"), "Type", e.has("Type") ? e.get("Type").getAsInt() : 0,
                "CreateTime", "2024-03-01 10:00:00", "recStatus", 1, "sortOrder",
                e.has("sortOrder") ? e.get("sortOrder").getAsInt() : 0, "Recommended", "", "modelID", 0,
                "TerminalType", 0, "appUrl", "", "Items", list);
    }

    static String str(JsonObject o, String k) { return o.has(k) ? o.get(k).getAsString() : ""; }

    JsonObject address(Address a) {
        return twin(obj("ID", "" + a.id, "Name", a.name, "Mobile", a.mobile, "Province", a.province, "City", a.city,
                "Area", a.area, "Address", a.address, "Status", a.status));
    }

    static String statusText(int s) {
        switch (s) {
            case 1: return "未付款";
            case 2: return "拼团中";
            case 3: return "待发货";
            case 4: return "拼团失败";
            case 5: return "待收货";
            case 6: return "已退货";
            case 7: return "已完成";
            case 8: return "配货中";
            default: return "";
        }
    }

    /** OrderMsgBean, or an element of the order list (OrderListItemBean). */
    JsonObject orderBean(Order o) {
        JsonArray lines = new JsonArray();
        String title = "";
        double cost = 0;
        for (Line l : o.lines) {
            Item it = items.get(l.itemId);
            title = title.isEmpty() ? l.title : title;
            cost += l.price * l.num;
            lines.add(obj("OrderItemId", l.id, "OrderNo", o.no, "Title", l.title, "SkuPropName", l.skuName, "ItemId",
                    l.itemId, "Price", l.price, "Amount", l.num, "DiscountFee", 0, "TotalFee", round(l.price * l.num),
                    "Ext1", "" + l.skuId, "MainImg", img(it), "DivideMoney", round(l.price * l.num * commission(0)),
                    "LowerMoney", round(l.price * l.num * commission(1)), "Cid", l.cid));
        }
        double payed = o.payTime.isEmpty() ? 0 : o.total;
        return obj("OrderNo", o.no, "UserId", num(o.user, 0), "PayFrom", num(o.payFrom, 0), "TradeType", 0,
                "Title", title, "RealName", o.realName, "ShippingAddress", o.address, "Province", o.province,
                "City", o.city, "Area", o.area, "SendRealName", "零元小店", "SendAddress", "", "SendProv", "",
                "SendCity", "", "SellerRemark", "", "ShippingId", 0, "Fare", 0, "WaybillCode", o.waybill,
                "Status", o.status, "RefundStatus", 0, "PayedMoney", payed,
                "DiscountFee", o.discount, "TotalFee", o.total,
                "OrderCostPrice", round(cost), "Channel", o.channel,
                "DeliveryTime", o.deliveryTime, "OrderTime", o.orderTime, "DealTime", o.dealTime, "PayTime", o.payTime,
                "Mobile", o.mobile, "Shipping", o.shipping, "Message", o.close == 1 ? o.closeMsg : o.message,
                "DiscountCoin", 0, "Divided", 0, "OrderType", o.type, "Ident", o.ident, "StatusString",
                o.close == 1 ? "已关闭" : statusText(o.status), "PayTypeString",
                o.payFrom.equals("3") ? "京东支付" : o.payFrom.equals("2") ? "支付宝" : "", "RefundStatusString", "",
                "CloseStatus", o.close, "sysUserID", 0, "DiscountCost", 0, "DiscountCode", "", "ExpressWay", 0,
                "Deposit", 0, "isSett", o.status == 7 ? 1 : 0, "tn", "", "BackStatus", 0, "MessageTime", "",
                "OrderItems", lines);
    }

    JsonObject pinTuanDetail(Item it) {
        Item so = items.get(it.diy.get("soitemid").getAsInt());
        return obj("ItemImg", img(it), "ctiemid", it.diy.get("ctiemid").getAsInt(), "itemid", it.id, "type", 1,
                "soitemid", so.id, "soitemprice", so.price, "endtiemtime", System.currentTimeMillis() + 7 * 86400000L,
                "createtime", it.created, "num", it.diy.get("num").getAsInt(),
                "skuId", it.colors.values().iterator().next().get(0).id, "Title", it.title, "SalePrice", it.price,
                "MarketPrice", it.market, "SellNums", it.sell, "Stock", it.stock(), "ItemDesc", desc(it));
    }

    String members(Group g) {
        JsonArray a = new JsonArray();
        for (String id : g.members) a.add(obj("userImg", user(id).img, "usernick", user(id).nick));
        return a.toString();
    }

    double commission(int level) {
        JsonArray c = data.getAsJsonArray("commission");
        return level < c.size() ? c.get(level).getAsDouble() : 0;
    }

    // ---- dispatch ----------------------------------------------------------------------------------------------

    /** Answers one mc.aspx call; null when the _t/_m pair is unknown. */
    JsonObject call(Map<String, String> params, Map<String, byte[]> files) {
        p = params;
        me = user(p("userID").isEmpty() ? "-1" : p("userID"));
        expireGroups();
        switch (p("_t") + "/" + p("_m")) {
            case "UserOperation/Register": return register();
            case "UserOperation/GetUserInfo": return me.registered ? ok(userBean(me)) : fail("用户不存在");
            case "UserOperation/BindRegister": return bindRegister();
            case "UserOperation/UpdateUserIdent": me.ident = p("Ident"); return ok("");
            case "UserOperation/UpdateIconNickname": return updateIconNickname();
            case "UploadFileOperation/UploadImg": return uploadImg(files.get("file"));
            case "VerifOperation/GetVerifCode": return verifCode();
            case "VerifOperation/GetImgCode":
                captchas.put(p("Mobile"), String.format("%04d", random.nextInt(10000)));
                return ok(base + "page/captcha.html?mobile=" + p("Mobile"));
            case "VerifOperation/GetImgCodeOut": return imgCodeOut();
            case "VerifOperation/DetectionMobilePhone": return ok(byMobile(p("Mobile")) != null ? "true" : "false");
            case "SystemConfigOperation/GetAboutInfo": return aboutInfo();
            case "SystemConfigOperation/GetAndroidInfo": return androidInfo();
            case "RecommendOperation/GetRecommend": return getRecommend();
            case "ItemOperation/GetItem": return getItem();
            case "ItemOperation/GetSearchProduct": return searchProduct();
            case "ItemOperation/GetSearchByItem": return searchByItem();
            case "ItemOperation/GetItems": return getItems();
            case "ItemOperation/GetItemsSellNums": return itemsSellNums();
            case "ItemOperation/SelectItemCId": return selectItemCId();
            case "ItemOperation/SelectItemCIdClass": return selectItemCIdClass();
            case "collectOperation/AddCollect": return addCollect();
            case "collectOperation/GetCollectByUserID": return collectList();
            case "AppraisalOperation/AppraisalItem": return appraise();
            case "AppraisalOperation/GetAppraisalList": return appraisalList();
            case "UserOperation/InsertAddress": return insertAddress();
            case "UserOperation/GetAddressByUserID": return addressList();
            case "UserOperation/EditAddress": return editAddress(true);
            case "UserOperation/EditAddressEx": return editAddress(false);
            case "UserOperation/DeleteAddress": return deleteAddress();
            case "OrderOperation/CreateOrder": return createOrder(false);
            case "OrderOperation/GetOrderList": return orderList();
            case "OrderOperation/GetOrderListSuccess": return orderListSuccess();
            case "OrderOperation/GetOrderNoList": return orderNoList();
            case "OrderOperation/ClosedOrder": return closeOrder();
            case "OrderOperation/ConfirmOrder": return confirmOrder();
            case "OrderOperation/CkeckOrder": return checkOrder();
            case "OrderOperation/ShippingStatusNum": return shippingStatusNum();
            case "TourDlyOperation/GetDiyItem": return diyItem();
            case "TourDlyOperation/ItemDiyAll": return itemDiyAll();
            case "TourDlyOperation/DiyDivision": return diyDivision();
            case "TourDlyOperation/CreateDiyOrder": return createOrder(true);
            case "TourDlyOperation/SelectGetDiyItem": return selectGetDiyItem();
            case "TourDlyOperation/OpenDiyOpenUsers": return openDiyOpenUsers();
            case "TourDlyOperation/OpenDiyTime": return openDiyTime();
            case "TourDlyOperation/OrderRecord": return diyOrderRecord();
            case "RedpackageOperation/AddRedPackage": return addRedPackage();
            case "RedpackageOperation/GetRedPackage": return redPackages();
            case "ReceiveLogOperation/WhetherReceice": return whetherReceive();
            case "ReceiveLogOperation/DrawMoney": return drawMoney();
            case "ApprenticeOperation/ApprenticePage": return apprenticePage();
            case "IncomeOperation/GetUserIncomeInfo": return userIncomeInfo();
            case "IncomerecordOperation/GetApprenticeList": return discipleList(1);
            case "IncomerecordOperation/GetDiscipleList": return discipleList(2);
            case "IncomerecordOperation/GetGreatDiscipleList": return discipleList(3);
            case "IncomerecordOperation/GetIncomerecord": return incomeRecord();
            case "IncomerecordOperation/GetIncomeshow": return incomeShow();
            case "ExchangeOperation/GetExchange": return exchangeList();
            case "ExchangeOperation/GetExchangeUrl": return ok(base + "page/exchange.html?userid=" + me.id);
            case "StatisticsOperation/InsertStatistics":
                statistics.add(me.id + "|" + p("activity") + "|" + p("onclick") + "|" + p("param") + "|" + p("action"));
                return ok("");
            default: return null;
        }
    }

    // ---- users and codes ---------------------------------------------------------------------------------------

    private JsonObject register() {
        User u = me.registered ? me : null;
        if (u == null && !p("imei").isEmpty())
            for (User x : users.values()) if (x.registered && x.imei.equals(p("imei"))) u = x;
        if (u == null) u = newUser();
        if (!p("Ident").isEmpty()) u.ident = p("Ident");
        return ok(userBean(u));
    }

    private JsonObject bindRegister() {
        String key = p("type") + ":" + (p("unionId").isEmpty() ? p("openId") : p("unionId"));
        if (p("openId").isEmpty()) return obj("code", "Failure", "msg", obj("RetInt", "1", "RetStr", "openId为空"));
        User u = null;
        for (User x : users.values()) if (x.registered && x.openKey.equals(key)) u = x;
        if (u == null) {
            u = me.registered && me.openKey.isEmpty() ? me : newUser();
            u.openKey = key;
            u.type = num(p("type"), 0);
            if (!p("userNick").isEmpty()) u.nick = p("userNick");
            if (!p("userImg").isEmpty()) u.img = p("userImg");
        }
        return ok(obj("RetInt", "0", "RetStr", u.id));
    }

    private JsonObject updateIconNickname() {
        if (!p("Icon").isEmpty()) { me.img = p("Icon"); return ok(me.img); }
        if (!p("Nickname").isEmpty()) { me.nick = p("Nickname"); return ok("修改成功"); }
        return fail("没有要修改的信息");
    }

    private JsonObject uploadImg(byte[] file) {
        if (file == null || file.length == 0) return fail("没有上传文件");
        String name = "u" + me.id.replace('-', 'm') + "_" + (nextUpload++) + ".jpg";
        uploads.put(name, file);
        return ok(base.substring("http://".length()) + "upload/" + name);
    }

    private JsonObject verifCode() {
        String mobile = p("mobile");
        if (!mobile.matches("1\\d{10}")) return fail("手机号码不正确");
        if (p("verify").isEmpty()) {
            smsCodes.put(mobile, String.format("%06d", random.nextInt(1000000)));
            return ok("发送成功");
        }
        if (!p("verify").equals(smsCodes.get(mobile))) return fail("验证码错误");
        smsCodes.remove(mobile);
        User u = byMobile(mobile);
        if (u == null) {
            u = me.registered && me.mobile.isEmpty() ? me : newUser();
            u.mobile = mobile;
        }
        return ok(u.id);
    }

    private JsonObject imgCodeOut() {
        String code = captchas.get(p("Mobile"));
        if (code == null || !code.equalsIgnoreCase(p("Img"))) return fail("图形验证码错误");
        captchas.remove(p("Mobile"));
        smsCodes.put(p("Mobile"), String.format("%06d", random.nextInt(1000000)));
        return ok("重新发送短信成功");
    }

    private JsonObject aboutInfo() {
        JsonObject c = data.getAsJsonObject("config").deepCopy();
        c.addProperty("ServerIP", base);
        return c;
    }

    /** Version carries name when its digits are the code, else the code's digits joined by dots (the app drops the dots). */
    JsonObject androidInfo() {
        String v = num(versionName.replace(".", ""), -1) == versionCode ? versionName
                : String.valueOf(versionCode).replaceAll("(?<=\\d)(?=\\d)", ".");
        return obj("Url", base + "download/shop-" + versionCode + ".apk", "Version", v, "Size",
                "" + StubServer.APK.length, "Content", versionName + "：" + data.getAsJsonObject("version")
                        .get("content").getAsString());
    }

    // ---- catalogue ---------------------------------------------------------------------------------------------

    private JsonObject getRecommend() {
        List<JsonObject> list = new ArrayList<JsonObject>();
        JsonArray sec = data.getAsJsonObject("sections").getAsJsonArray(p("type"));
        if (sec != null) for (int i = 0; i < sec.size(); i++) list.add(recommend(p("type"), i, sec.get(i).getAsJsonObject()));
        return page(list);
    }

    private JsonObject getItem() {
        Item it = items.get(num(p("itemID"), 0));
        if (it == null || it.status != 1) return fail("该商品已下架");
        it.browse++;
        return ok(goodDetail(it, me));
    }

    private List<JsonObject> goods(List<Item> list) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (Item it : list) out.add(goodItem(it));
        return out;
    }

    private List<Item> onSale() {
        List<Item> out = new ArrayList<Item>();
        for (Item it : items.values()) if (it.status == 1) out.add(it);
        return out;
    }

    private JsonObject searchProduct() {
        List<Item> out = new ArrayList<Item>();
        String key = p("Title").toLowerCase();
        for (Item it : onSale()) if (it.title.toLowerCase().contains(key)) out.add(it);
        return page(goods(out));
    }

    private JsonObject searchByItem() {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (String id : p("ItemIds").split(",")) {
            Item it = items.get(num(id, 0));
            if (it != null && it.status == 1) out.add(recGood(it, false));
        }
        return page(out);
    }

    boolean inCategory(int cid, int root) {
        for (int c = cid; c != 0; ) {
            if (c == root) return true;
            int parent = 0;
            for (JsonElement e : data.getAsJsonArray("categories"))
                if (e.getAsJsonObject().get("CId").getAsInt() == c) parent = e.getAsJsonObject().get("parent").getAsInt();
            c = parent;
        }
        return false;
    }

    private JsonObject getItems() {
        List<Item> out = new ArrayList<Item>();
        for (Item it : onSale()) if (pi("cid", 0) == 0 || inCategory(it.cid, pi("cid", 0))) out.add(it);
        return page(goods(out));
    }

    /** Zone list: cid = zone (0 new, 1 hot, 2 zero, 5 nice); sort 1 hot, 2 new, 3 progress, 4 sales, 5 price (ascending), 6 default; doubled digit = reversed. */
    private JsonObject itemsSellNums() {
        List<Item> out = new ArrayList<Item>();
        for (Item it : onSale()) if (it.zones.contains(pi("cid", -1))) out.add(it);
        String sort = p("sort");
        Comparator<Item> cmp = null;
        switch (sort.isEmpty() ? '6' : sort.charAt(0)) {
            case '1': cmp = new Comparator<Item>() { public int compare(Item a, Item b) { return (b.sell + b.browse) - (a.sell + a.browse); } }; break;
            case '2': cmp = new Comparator<Item>() { public int compare(Item a, Item b) { return b.created.compareTo(a.created); } }; break;
            case '3': cmp = new Comparator<Item>() { public int compare(Item a, Item b) { return b.process - a.process; } }; break;
            case '4': cmp = new Comparator<Item>() { public int compare(Item a, Item b) { return b.sell - a.sell; } }; break;
            case '5': cmp = new Comparator<Item>() { public int compare(Item a, Item b) { return Double.compare(a.price, b.price); } }; break;
            default: break;
        }
        if (cmp != null) Collections.sort(out, cmp);
        if (sort.length() == 2) Collections.reverse(out);
        return page(goods(out));
    }

    private JsonObject selectItemCId() {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : data.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("parent").getAsInt() == pi("CId", -1))
                out.add(obj("CId", c.get("CId").getAsInt(), "Name", c.get("Name").getAsString(), "SortOrder",
                        c.get("SortOrder").getAsInt(), "Status", 1, "Ctype", 0, "PublicNO", 0, "Image",
                        base + "img/cat" + c.get("CId").getAsInt() + ".png"));
        }
        return page(out, 1, 100);
    }

    private JsonObject selectItemCIdClass() {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (Item it : items.values()) if (it.diy == null && inCategory(it.cid, pi("CIdClass", -1))) out.add(cateGood(it));
        return page(out);
    }

    private JsonObject addCollect() {
        Item it = items.get(num(p("itemid"), 0));
        if (it == null) return fail("商品不存在");
        if (me.collects.remove(it.id)) return ok("取消收藏成功");
        me.collects.add(it.id);
        return ok("收藏成功");
    }

    private JsonObject collectList() {
        List<Item> out = new ArrayList<Item>();
        for (Integer id : me.collects) out.add(0, items.get(id));
        return page(goods(out));
    }

    void addComment(User u, int itemId, String content, String time) {
        comments.add(obj("AppId", nextComment++, "ItemId", itemId, "HeadImg", u.img, "UserNick", u.nick, "UserId",
                num(u.id, 0), "Created", time, "Content", content, "Status", 1));
    }

    private JsonObject appraise() {
        if (p("content").isEmpty()) return fail("评论内容不能为空");
        addComment(me, pi("itemId", 0), p("content"), now());
        return ok("评论添加成功");
    }

    private JsonObject appraisalList() {
        List<JsonObject> out = new ArrayList<JsonObject>();
        int start = pi("startId", 0);
        for (JsonObject c : comments)
            if (c.get("ItemId").getAsInt() == pi("ItemId", -1) && (start <= 0 || c.get("AppId").getAsInt() < start))
                out.add(0, c);
        return page(out, 1, 20);
    }

    // ---- addresses ---------------------------------------------------------------------------------------------

    private Address findAddress() {
        for (Address a : me.addresses) if (String.valueOf(a.id).equals(p("ID"))) return a;
        return null;
    }

    private void fillAddress(Address a) {
        a.name = p("name"); a.mobile = p("mobile"); a.province = p("province"); a.city = p("city"); a.area = p("area");
        a.address = p("address");
        a.status = "1".equals(p("status")) ? "1" : "0";
        if (a.status.equals("1")) for (Address x : me.addresses) if (x != a) x.status = "0";
    }

    private JsonObject insertAddress() {
        if (p("name").isEmpty() || p("mobile").isEmpty() || p("address").isEmpty()) return fail("请填写完整的收货信息");
        Address a = new Address();
        a.id = nextAddress++;
        me.addresses.add(a);
        fillAddress(a);
        if (me.addresses.size() == 1) a.status = "1";
        return ok("添加成功");
    }

    private JsonObject addressList() {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (Address a : me.addresses) out.add(address(a));
        return page(out);
    }

    private JsonObject editAddress(boolean defaultCheck) {
        Address a = findAddress();
        if (a == null) return fail("地址不存在");
        if (defaultCheck && "1".equals(p("status")) && a.status.equals("1")) return ok("当前已经是默认地址");
        fillAddress(a);
        return ok("修改成功");
    }

    private JsonObject deleteAddress() {
        Address a = findAddress();
        if (a == null) return fail("地址不存在");
        me.addresses.remove(a);
        return ok("删除成功");
    }

    // ---- orders ------------------------------------------------------------------------------------------------

    Order newOrder(User u, int type) {
        Order o = new Order();
        o.no = nextOrder++;
        o.user = u.id;
        o.type = type;
        o.orderTime = now();
        orders.put(o.no, o);
        return o;
    }

    void addLine(Order o, Item it, Sku s, int n) {
        Line l = new Line();
        l.id = nextLine++; l.itemId = it.id; l.skuId = s.id; l.num = n; l.price = s.price; l.title = it.title;
        l.skuName = s.color + " " + s.name; l.cid = "" + it.cid;
        o.lines.add(l);
        o.total = round(o.total + s.price * n);
    }

    Order order(String no) {
        try { return orders.get(Long.parseLong(no.trim())); } catch (NumberFormatException e) { return null; }
    }

    /** CreateOrder (params lower-case) and CreateDiyOrder (capitalised, OrderType 1, pid to join or 0). */
    private JsonObject createOrder(boolean diy) {
        List<Object[]> cart = new ArrayList<Object[]>();
        try {
            JsonElement e = JsonParser.parseString(p("cartJson"));
            JsonArray arr = e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
            if (e.isJsonObject()) arr.add(e);
            for (JsonElement c : arr) {
                JsonObject co = c.getAsJsonObject();
                Item it = items.get(num(str(co, "ItemId"), 0));
                Sku s = skus.get(num(str(co, "SkuId"), 0));
                int n = co.has("Num") ? num(str(co, "Num"), 0) : 1;
                if (it == null || it.status != 1) return fail("该商品已下架");
                if (s == null || s.itemId != it.id || n < 1) return fail("请选择商品规格");
                if (s.qty < n) return fail("库存不足");
                if (diy != (it.diy != null)) return fail(diy ? "该商品不是拼团商品" : "拼团商品请从拼团页面购买");
                cart.add(new Object[] {it, s, n});
            }
        } catch (RuntimeException ex) {
            return fail("购物车数据错误");
        }
        if (cart.isEmpty()) return fail("购物车为空");
        String name = diy ? p("RealName") : p("realName"), mobile = diy ? p("Mobile") : p("mobile"),
                addr = diy ? p("ShippingAddress") : p("shippingAddress");
        if (name.isEmpty() || mobile.isEmpty() || addr.isEmpty()) return fail("请选择收货地址");
        Group g = null;
        if (diy && pi("pid", 0) > 0) {
            g = groups.get(pi("pid", 0));
            if (g == null || g.state != 0) return fail("该团已结束，请重新开团");
            if (g.members.contains(me.id)) return fail("你已经在这个团里了");
        }
        Red red = null;
        if (!diy && pi("redpackId", 0) > 0) {
            for (Red r : me.reds) if (r.id == pi("redpackId", 0) && r.status.equals("1")) red = r;
            if (red == null) return fail("现金券不可用");
        }
        Order o = newOrder(me, diy ? 1 : 0);
        for (Object[] c : cart) addLine(o, (Item) c[0], (Sku) c[1], (Integer) c[2]);
        if (red != null) {
            if (o.total < red.low) { orders.remove(o.no); return fail("订单金额未满" + money(red.low) + "元，不能使用该现金券"); }
            red.status = "0";
            o.redId = red.id;
            o.discount = Math.min(red.money, o.total);
            o.total = round(o.total - o.discount);
        }
        o.payFrom = p("payFrom"); o.channel = p("Channel"); o.realName = name; o.mobile = mobile; o.address = addr;
        o.province = diy ? p("Province") : p("province"); o.city = diy ? p("City") : p("city");
        o.area = diy ? p("Area") : p("area"); o.message = diy ? p("Message") : p("message"); o.ident = p("ident");
        if (diy) {
            o.ctiemid = ((Item) cart.get(0)[0]).diy.get("ctiemid").getAsInt();
            o.pid = g == null ? 0 : g.pid;
            // The extra freight the group-buy checkout shows (section 186), 10 more far west.
            for (JsonElement e : data.getAsJsonObject("sections").getAsJsonArray("186"))
                if (str(e.getAsJsonObject(), "RecObject").equals("" + ((Item) cart.get(0)[0]).id))
                    o.total = round(o.total + e.getAsJsonObject().get("sortOrder").getAsInt()
                            + (o.province.matches("西藏|新疆|新疆维吾尔") ? 10 : 0));
        }
        return ok(orderBean(o));
    }

    private boolean paid(Order o) { return o.close == 0 && o.status != 1 && o.status != 4 && o.status != 6; }

    private JsonObject orderList() {
        List<JsonObject> out = new ArrayList<JsonObject>();
        String status = p("status"); // an order Status code; 0 or empty = all (closed ones too)
        for (Order o : orders.values()) {
            if (!o.user.equals(me.id)) continue;
            boolean open = o.close == 0;
            boolean show = status.equals("1") ? open && o.status == 1
                    : status.equals("3") ? open && (o.status == 2 || o.status == 3 || o.status == 8)
                    : status.equals("5") ? open && o.status == 5
                    : status.equals("7") ? open && o.status == 7 : true;
            if (show) out.add(0, orderBean(o));
        }
        return page(out);
    }

    private JsonObject orderListSuccess() {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (Order o : orders.values()) {
            if (!paid(o)) continue;
            for (Line l : o.lines)
                if (l.itemId == pi("itemid", -1))
                    out.add(0, obj("Amount", "" + l.num, "SkuPropName", l.skuName, "DeliveryTime", o.payTime,
                            "usernick", user(o.user).nick, "userImg", user(o.user).img));
        }
        return page(out);
    }

    private JsonObject orderNoList() {
        Order o = order(p("orderNo"));
        if (o == null) return fail("没有找到该订单");
        return ok(obj("Status", o.status, "PayFrom", num(o.payFrom, 0), "Message", o.close == 1 ? o.closeMsg : o.message,
                "DealTime", o.dealTime, "CloseStatus", o.close));
    }

    private JsonObject closeOrder() {
        Order o = order(p("orderno"));
        if (o == null) return fail("没有找到该订单");
        if (o.status != 1 || o.close == 1) return fail("该订单不能关闭");
        String reason = p("message");
        for (JsonObject r : list23()) if (r.get("RecId").getAsString().equals(reason)) reason = r.get("Name").getAsString();
        o.close = 1;
        o.closeMsg = reason;
        o.dealTime = now();
        for (Red r : user(o.user).reds) if (r.id == o.redId) r.status = "1";
        return ok("订单关闭成功");
    }

    private List<JsonObject> list23() {
        List<JsonObject> out = new ArrayList<JsonObject>();
        JsonArray sec = data.getAsJsonObject("sections").getAsJsonArray("23");
        for (int i = 0; i < sec.size(); i++) out.add(recommend("23", i, sec.get(i).getAsJsonObject()));
        return out;
    }

    private JsonObject confirmOrder() {
        Order o = order(p("orderNo"));
        if (o == null || o.status != 5) return fail("订单不是待收货状态");
        o.status = 7;
        o.dealTime = now();
        o.trail.add(new String[] {now(), "已签收，签收人：" + o.realName + "。感谢使用" + o.shipping});
        return ok("确认订单已收到");
    }

    private JsonObject checkOrder() {
        Order o = order(p("orderno"));
        return o == null ? fail("没有找到该订单") : ok(orderBean(o));
    }

    private JsonObject shippingStatusNum() {
        int a = 0, b = 0, c = 0;
        for (Order o : orders.values()) {
            if (!o.user.equals(me.id) || o.close == 1) continue;
            if (o.status == 1) a++;
            if (o.status == 3 || o.status == 8) b++;
            if (o.status == 5) c++;
        }
        return ok(obj("obligation", a, "overhang", b, "delivered", c));
    }

    /** The payment provider's notice: unpaid → paid (group buys join or open their group). */
    void markPaid(long no) {
        Order o = orders.get(no);
        if (o == null) throw new IllegalArgumentException("no order " + no);
        if (o.status != 1 || o.close == 1) throw new IllegalStateException("order " + no + " is not awaiting payment");
        pay(o, now());
    }

    private void pay(Order o, String time) {
        o.payTime = time;
        o.status = 3;
        for (Line l : o.lines) {
            skus.get(l.skuId).qty = Math.max(0, skus.get(l.skuId).qty - l.num);
            items.get(l.itemId).sell += l.num;
        }
        User buyer = user(o.user);
        String m = buyer.master;
        for (int level = 0; level < 3 && !m.isEmpty(); level++, m = user(m).master) {
            for (Line l : o.lines) {
                Income in = new Income();
                in.id = nextIncome++; in.type = level + 1; in.to = m; in.from = buyer.id; in.created = o.payTime;
                in.money = round(l.price * l.num * commission(level)); in.orderNo = o.no; in.lineId = l.id;
                in.remark = new String[] {"徒弟", "徒孙", "曾徒孙"}[level] + "购物分成";
                incomes.add(in);
            }
        }
        if (o.type == 1) {
            o.status = 2;
            Group g = groups.get(o.pid);
            if (g == null || g.state != 0 || g.members.size() >= g.size) {
                Item it = items.get(o.lines.get(0).itemId);
                g = new Group();
                g.pid = nextGroup++; g.ctiemid = o.ctiemid; g.itemId = it.id; g.size = it.diy.get("num").getAsInt();
                g.start = System.currentTimeMillis(); g.end = g.start + it.diy.get("hours").getAsLong() * 3600000L;
                groups.put(g.pid, g);
                o.pid = g.pid;
            }
            g.members.add(o.user);
            if (g.members.size() >= g.size) settle(g, 1);
        }
    }

    /** Ends a group: success puts its paid orders to 待发货, failure to 拼团失败. */
    void settle(Group g, int state) {
        g.state = state;
        for (Order o : orders.values()) if (o.pid == g.pid && o.status == 2) o.status = state == 1 ? 3 : 4;
    }

    void expireGroups() {
        for (Group g : groups.values()) if (g.state == 0 && g.end <= System.currentTimeMillis()) settle(g, 2);
    }

    /** The shop shipping: 待发货/配货中 → 待收货 with a tracking trail. */
    void ship(long no, String expressNo) {
        Order o = orders.get(no);
        if (o == null) throw new IllegalArgumentException("no order " + no);
        if (o.close == 1 || (o.status != 3 && o.status != 8)) throw new IllegalStateException("order " + no + " cannot be shipped");
        o.status = 5;
        o.shipping = data.get("express").getAsString();
        o.waybill = expressNo;
        o.deliveryTime = now();
        o.trail.add(new String[] {now(), "【发货仓】" + o.shipping + " 已收取快件"});
        o.trail.add(new String[] {now(), "快件已发往 " + o.province + o.city});
    }

    /** Kd100/Query.aspx: Kuaidi100-shaped trace of the order's parcel, newest event first. */
    JsonObject express(String orderNo) {
        Order o = order(orderNo);
        JsonArray events = new JsonArray();
        if (o == null || o.waybill.isEmpty()) return obj("message", "暂无物流信息", "com", "", "nu", "", "state", 0, "data", events);
        for (int i = o.trail.size() - 1; i >= 0; i--)
            events.add(obj("time", o.trail.get(i)[0], "ftime", o.trail.get(i)[0], "context", o.trail.get(i)[1]));
        return obj("message", "ok", "com", o.shipping, "nu", o.waybill, "state", o.status == 7 ? 3 : 0, "data", events);
    }

    // ---- group buy ---------------------------------------------------------------------------------------------

    private Item diyItem(String itemId) {
        Item it = items.get(num(itemId, 0));
        return it != null && it.diy != null && it.status == 1 ? it : null;
    }

    private JsonObject diyItem() {
        Item it = diyItem(p("itemID"));
        return it == null ? fail("该商品已下架") : ok(obj("diyitem", pinTuanDetail(it)));
    }

    private JsonObject itemDiyAll() {
        JsonArray out = new JsonArray();
        for (Group g : groups.values())
            if (g.state == 0 && g.ctiemid == pi("ctiemid", -1))
                out.add(obj("num", g.size - g.members.size(), "currenttitme", obj("pid", g.pid, "currenttitme",
                        slash(System.currentTimeMillis()), "starttime", slash(g.start), "endtime", slash(g.end))
                        .toString(), "diyitem", members(g)));
        return ok(out);
    }

    private JsonObject diyDivision() {
        for (Group g : groups.values())
            if (g.state == 0 && g.ctiemid == pi("ctiemid", -1) && g.members.contains(me.id)) return ok("" + g.pid);
        return fail("");
    }

    private JsonObject selectGetDiyItem() {
        Order o = order(p("orderno"));
        if (o == null || o.type != 1 || o.pid == 0) return fail("该订单没有参团");
        return ok(obj("citemid", o.ctiemid, "pid", o.pid));
    }

    private JsonObject openDiyOpenUsers() {
        Group g = groups.get(pi("pid", 0));
        if (g == null) return fail("该团不存在");
        return ok(obj("num", g.state == 1 ? 0 : g.size - g.members.size(), "count", g.size, "diyitem", members(g),
                "state", g.state));
    }

    private JsonObject openDiyTime() {
        Group g = groups.get(pi("pid", 0));
        if (g == null) return fail("该团不存在");
        return ok(obj("currenttitme", slash(System.currentTimeMillis()), "endtime", slash(g.end), "starttime",
                slash(g.start)));
    }

    private JsonObject diyOrderRecord() {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (Order o : orders.values())
            if (o.type == 1 && o.ctiemid == pi("ctiemid", -1) && paid(o))
                out.add(0, obj("Amount", "" + o.lines.get(0).num, "SkuPropName", o.lines.get(0).skuName,
                        "DeliveryTime", o.payTime, "usernick", user(o.user).nick, "userImg", user(o.user).img));
        return page(out);
    }

    // ---- red packets, rewards, income, withdrawals -------------------------------------------------------------

    private JsonObject addRedPackage() {
        if (me.redGranted) return fail("已经领取过了");
        JsonObject cfg = data.getAsJsonObject("redPacket");
        Red r = new Red();
        r.id = nextRed++;
        r.money = Double.parseDouble(data.getAsJsonObject("config").get("redReward").getAsString());
        r.low = cfg.get("LowMoney").getAsDouble();
        r.created = now();
        r.end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()
                + cfg.get("days").getAsLong() * 86400000L));
        me.reds.add(r);
        me.redGranted = true;
        return ok("领取成功");
    }

    private JsonObject redPackages() {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (Red r : me.reds)
            if (r.status.equals("1") == p("type").equals("1"))
                out.add(twin(obj("ID", "" + r.id, "Money", money(r.money), "LowMoney", money(r.low), "Status", r.status,
                        "Name", "新人现金券", "Created", r.created, "EndTime", r.end)));
        return page(out, pi("startid", 0) + 1, pi("size", 100));
    }

    private JsonObject whetherReceive() {
        Order o = order(p("OrderNo"));
        if (o == null || !paid(o)) return fail("订单未支付");
        return ok(obj("commmoney", money(data.get("newUserCash").getAsDouble()), "IsReceive", o.drawn ? 1 : 0));
    }

    private JsonObject drawMoney() {
        Order o = order(p("orderno"));
        if (o == null || !paid(o)) return fail("订单未支付");
        if (o.drawn) return fail("已经领取过了");
        o.drawn = true;
        Income in = new Income();
        in.id = nextIncome++; in.type = 0; in.to = o.user; in.from = o.user; in.created = now(); in.orderNo = o.no;
        in.money = data.get("newUserCash").getAsDouble(); in.remark = p("Remark");
        incomes.add(in);
        return ok("领取成功");
    }

    private double earned(String to, String from, int type, String day) {
        double sum = 0;
        for (Income in : incomes)
            if (in.to.equals(to) && (from == null || in.from.equals(from)) && (type < 0 || in.type == type)
                    && (day == null || in.created.startsWith(day))) sum += in.money;
        return round(sum);
    }

    private JsonObject apprenticePage() {
        String today = now().substring(0, 10);
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
        double total = earned(me.id, null, -1, null), out = 0;
        for (Object[] w : me.withdrawals) out += (Double) w[0];
        return obj("Money", money(total - out), "level", level(disciples(me.id, 1).size()), "TodayMoney",
                money(earned(me.id, null, -1, today)), "YesterMoney", money(earned(me.id, null, -1, yesterday)),
                "TotalMoney", money(total), "ApprenticeNum", disciples(me.id, 1).size(), "DiscipleNum",
                disciples(me.id, 2).size(), "GreatDiscipleNum", disciples(me.id, 3).size());
    }

    private JsonObject userIncomeInfo() {
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
        double total = earned(me.id, null, -1, null), out = 0;
        for (Object[] w : me.withdrawals) out += (Double) w[0];
        List<JsonObject> one = new ArrayList<JsonObject>();
        one.add(obj("UserId", num(me.id, 0), "Money", round(total - out), "YesterMoney",
                earned(me.id, null, -1, yesterday), "TotalMoney", total, "oneLevel", disciples(me.id, 1).size(),
                "twoLevel", disciples(me.id, 2).size(), "threeLevel", disciples(me.id, 3).size(), "oneReward",
                earned(me.id, null, 1, null), "twoReward", earned(me.id, null, 2, null), "threeReward",
                earned(me.id, null, 3, null), "relation", p("relation")));
        return page(one, 1, 20);
    }

    private JsonObject discipleList(int level) {
        int relation = pi("relation", level);
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (User u : disciples(me.id, relation))
            out.add(obj("userid", num(u.id, 0), "UserNick", u.nick, "UserImg", u.img, "Money",
                    earned(me.id, u.id, relation, null), "Created", u.created));
        return page(out);
    }

    private JsonObject incomeRecord() {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (Income in : incomes)
            if (in.to.equals(me.id))
                out.add(0, obj("Incid", in.id, "Userid", num(in.to, 0), "Money", in.money, "Created", in.created,
                        "Type", in.type, "Remark", in.remark, "userNick", user(in.from).nick, "OrderNo",
                        (int) in.orderNo, "OrderItemNo", in.lineId));
        return page(out, pi("pageid", 1), pi("size", 10));
    }

    private JsonObject incomeShow() {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (Income in : incomes)
            out.add(0, obj("usernick", user(in.to).nick, "userimg", user(in.to).img, "paytime", in.created,
                    "money", money(in.money)));
        for (JsonElement e : data.getAsJsonArray("incomeShow")) out.add(e.getAsJsonObject());
        return page(out);
    }

    private JsonObject exchangeList() {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (Object[] w : me.withdrawals)
            out.add(0, twin(obj("Money", money((Double) w[0]), "Created", w[1], "Status", (Boolean) w[2] ? "1" : "0")));
        return page(out);
    }
}
