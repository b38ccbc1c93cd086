/*
 * Part of the backend stand-in (see DecorationServer): the actions of GetHandler.ashx.
 * State is the seed data file (data.json) loaded into memory; every change lives in memory only.
 * Replies are JSON objects whose keys are the app's bean field names; IsSuccess "1", else "0" + ErrorMessage.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

final class Backend {

    /** Request params; keys are looked up exactly first, then ignoring case (the app sends both mobile and Mobile). */
    static final class Params {
        private final Map<String, String> map;

        Params(Map<String, String> map) {
            this.map = map;
        }

        String get(String key) {
            String v = map.get(key);
            if (v == null) {
                for (Map.Entry<String, String> e : map.entrySet()) {
                    if (e.getKey().equalsIgnoreCase(key)) {
                        v = e.getValue();
                        break;
                    }
                }
            }
            return v == null ? "" : v.trim();
        }
    }

    private static final String[] ORDER_LIST_FIELDS = {"OrderID", "CustomerID", "YzPassID", "YzPassName", "YzTrueName",
            "YzPhone", "ProcessID", "ProcessName", "CreateTime", "EstateName", "Address", "IsSign", "Area"};
    private static final String[] ORDER_DETAIL_FIELDS = {"CustomerID", "OrderID", "YzPassID", "YzPassName", "YzTrueName",
            "YzPhone", "EstateName", "Address", "Area", "HouseType", "HouseTypeName", "HouseStatus", "HouseStatusName",
            "PlanRenovationDate", "PlanRenovationBudget", "PreferRenovationStyle", "PreferRenovationStyleName",
            "ProcessName", "Amount", "SignState", "ComplaintMobile"};
    private static final String[] COMPLAIN_FIELDS = {"OrderID", "ComplainID", "ComplainTypeID", "ComplainTypeName",
            "Content", "CreateTime", "ComplainImageUrl", "ComplainStatusID", "ComplainStatusName"};
    private static final String[] ACCEPTANCE_FIELDS = {"AcceptanceID", "OrderID", "AcceptanceStageID",
            "AcceptanceStageName", "UserTrueName", "Content", "ImageUrl", "CreateTime", "State"};
    /** ComplainStatus ids: a new complaint, and one the customer has confirmed. */
    private static final String COMPLAIN_NEW = "1";
    private static final String COMPLAIN_DONE = "3";

    private final String base;
    private final JsonObject data;
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();
    private int seq = 100;

    Backend(String json, String base) {
        this.base = base;
        this.data = JsonParser.parseString(json.replace("${server}", base)).getAsJsonObject();
    }

    JsonObject data() {
        return data;
    }

    synchronized JsonObject handle(String action, Params p) {
        switch (action) {
            case "Adv": return adv(p);
            case "AllItem": return allItem();
            case "CustomerLogin": return login(p);
            case "SendVerificationCode": return sendCode(p, true);
            case "ResetPwdApply": return sendCode(p, false);
            case "RegisterCustomer": return register(p);
            case "ResetPwdExecute": return resetPassword(p);
            case "CustomerInfo": return customerInfo(p);
            case "EditCustomerInfo": return editCustomer(p);
            case "EffectImageRecommend": return recommends(p);
            case "CaseImageList": return caseList(p);
            case "IsHasCollectionEffect": return isCollected(p);
            case "AddCollectionEffect": return toggleCollection(p);
            case "MyCollectionEffectImage": return myCollections(p);
            case "DesignersList": return designers(p);
            case "GongzhangList": return foremen(p);
            case "UserAppraisalList": return appraisals(p);
            case "AddOrder": return addOrder(p);
            case "CustomerOrderList": return orderList(p);
            case "OrderInfo": return orderInfo(p);
            case "OrderProgressList": return progressList(p);
            case "OwnerDynamicList": return diaryList(p);
            case "AddOwnerDynamic": return addDiary(p);
            case "ComplainList": return complainList(p);
            case "ComplainInfo": return complainInfo(p);
            case "AddComplain": return addComplain(p);
            case "ConfirmComplain": return confirmComplain(p);
            case "ServicePersonList": return servicePersons(p);
            case "ServiceTeamScore": return teamScore(p);
            case "AddScore": return addScore(p);
            case "AcceptanceList": return acceptanceList(p);
            case "OrderAcceptanceInfo": return orderAcceptance(p);
            case "ConfirmAcceptance": return confirmAcceptance(p);
            case "About": return about();
            default: return fail("未知的接口: " + action);
        }
    }

    /** Chat accounts follow the app's rule: name "febsim2" + PassID (customer or staff), password md5(PassID). */
    synchronized boolean checkChatLogin(String name, String password) {
        if (name == null || !name.startsWith("febsim2") || password == null) {
            return false;
        }
        String passId = name.substring("febsim2".length());
        boolean known = find(table("Customers"), "PassID", passId) != null
                || find(table("Designers"), "PassID", passId) != null
                || find(table("Foremen"), "PassID", passId) != null
                || find(table("Staff"), "PassID", passId) != null;
        return known && md5(passId).equals(password.toLowerCase(Locale.ROOT));
    }

    synchronized String sentCode(String mobile) {
        String code = codes.get("reg:" + mobile);
        return code != null ? code : codes.get("reset:" + mobile);
    }

    // ---------------------------------------------------------------- lookups, ads, about

    private JsonObject adv(Params p) {
        JsonArray list = new JsonArray();
        for (JsonObject ad : objects(table("Ads"))) {
            if (matches(p.get("apptype"), s(ad, "AppType"))
                    && ("0".equals(s(ad, "CityID")) || matches(p.get("cityid"), s(ad, "CityID")))) {
                list.add(ad.deepCopy());
            }
        }
        JsonObject r = ok();
        r.add("AdvInfos", list);
        return r;
    }

    private JsonObject allItem() {
        JsonObject r = data.getAsJsonObject("AllItem").deepCopy();
        r.addProperty("IsSuccess", "1");
        r.addProperty("ErrorMessage", "");
        return r;
    }

    private JsonObject about() {
        JsonObject r = ok();
        r.addProperty("URl", base + "about.html");
        return r;
    }

    // ---------------------------------------------------------------- account

    private JsonObject login(Params p) {
        String user = p.get("username");
        if (user.isEmpty() || p.get("password").isEmpty()) {
            return fail("请输入用户名和密码");
        }
        JsonObject c = find(table("Customers"), "PassName", user);
        if (c == null) {
            c = find(table("Customers"), "Mobile", user);
        }
        if (c == null) {
            return fail("用户不存在");
        }
        if (!s(c, "Password").equals(p.get("password"))) {
            return fail("密码错误");
        }
        return userInfo(c);
    }

    private JsonObject sendCode(Params p, boolean forRegister) {
        String mobile = p.get("mobile");
        if (!isPhone(mobile)) {
            return fail("手机号码格式不正确");
        }
        boolean exists = find(table("Customers"), "Mobile", mobile) != null;
        if (forRegister && exists) {
            return fail("该手机号已注册");
        }
        if (!forRegister && !exists) {
            return fail("该手机号未注册");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put((forRegister ? "reg:" : "reset:") + mobile, code);
        System.out.println("[SMS] " + mobile + " " + (forRegister ? "register" : "reset password") + " code: " + code);
        JsonObject r = ok();
        r.addProperty("Mobile", mobile);
        return r;
    }

    private JsonObject register(Params p) {
        String mobile = p.get("Mobile");
        if (!isPhone(mobile)) {
            return fail("手机号码格式不正确");
        }
        if (find(table("Customers"), "Mobile", mobile) != null) {
            return fail("该手机号已注册");
        }
        String code = codes.get("reg:" + mobile);
        if (code == null || !code.equals(p.get("RegisterCode"))) {
            return fail("验证码错误");
        }
        String password = p.get("Password");
        if (password.length() < 6) {
            return fail("密码不能少于6位");
        }
        if (find(lookup("City"), "ID", p.get("CityId")) == null) {
            return fail("请选择城市");
        }
        JsonObject c = new JsonObject();
        c.addProperty("CustomerID", nextId());
        c.addProperty("PassID", nextId());
        c.addProperty("PassName", mobile);
        c.addProperty("TrueName", "");
        c.addProperty("PassLogo", "");
        c.addProperty("Mobile", mobile);
        c.addProperty("Password", password);
        c.addProperty("CityId", p.get("CityId"));
        c.addProperty("SexID", "");
        table("Customers").add(c);
        codes.remove("reg:" + mobile);
        System.out.println("[account] registered " + mobile + " as CustomerID " + s(c, "CustomerID"));
        return ok();
    }

    private JsonObject resetPassword(Params p) {
        String mobile = p.get("Mobile");
        JsonObject c = find(table("Customers"), "Mobile", mobile);
        if (c == null) {
            return fail("该手机号未注册");
        }
        String code = codes.get("reset:" + mobile);
        if (code == null || !code.equals(p.get("ValidateCode"))) {
            return fail("验证码错误");
        }
        if (p.get("NewPassword").length() < 6) {
            return fail("密码不能少于6位");
        }
        c.addProperty("Password", p.get("NewPassword"));
        codes.remove("reset:" + mobile);
        return ok();
    }

    private JsonObject customerInfo(Params p) {
        JsonObject c = find(table("Customers"), "CustomerID", p.get("customerid"));
        return c == null ? fail("用户不存在") : userInfo(c);
    }

    private JsonObject editCustomer(Params p) {
        JsonObject c = find(table("Customers"), "CustomerID", p.get("customerid"));
        if (c == null) {
            return fail("用户不存在");
        }
        String sex = p.get("sexid");
        if (!sex.isEmpty() && find(lookup("Sex"), "ID", sex) == null) {
            return fail("性别无效");
        }
        if (!p.get("truename").isEmpty()) {
            c.addProperty("TrueName", p.get("truename"));
        }
        if (!sex.isEmpty()) {
            c.addProperty("SexID", sex);
        }
        if (!p.get("passlogo").isEmpty()) {
            c.addProperty("PassLogo", p.get("passlogo"));
        }
        return ok();
    }

    private JsonObject userInfo(JsonObject c) {
        JsonObject r = ok();
        for (String k : new String[]{"CustomerID", "PassID", "PassName", "TrueName", "PassLogo", "Mobile", "SexID"}) {
            r.addProperty(k, s(c, k));
        }
        r.addProperty("SexName", name(lookup("Sex"), s(c, "SexID")));
        return r;
    }

    // ---------------------------------------------------------------- pictures and collections

    private JsonObject recommends(Params p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : objects(table("Recommends"))) {
            if ("0".equals(s(e, "CityId")) || matches(p.get("cityid"), s(e, "CityId"))) {
                list.add(e);
            }
        }
        JsonObject r = paged(list, p, "Recommends");
        r.remove("Page");
        r.remove("PageSize");
        return r;
    }

    private JsonObject caseList(Params p) {
        String user = p.get("userid");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : objects(table("Cases"))) {
            if (matches(p.get("housetypeid"), s(c, "HouseTypeId"))
                    && matches(p.get("HouseStyeId"), s(c, "HouseStyeId"))
                    && matches(p.get("areaid"), s(c, "AreaID"))
                    && matches(p.get("cityid"), s(c, "CityID"))
                    && ("0".equals(user) || matches(user, s(c, "UserId")))) {
                list.add(c);
            }
        }
        return paged(list, p, "CaseImageList");
    }

    private JsonObject isCollected(Params p) {
        if (find(table("Customers"), "CustomerID", p.get("customerid")) == null) {
            return fail("用户不存在");
        }
        JsonObject r = ok();
        r.addProperty("IsHasData", collectionIndex(p.get("customerid"), p.get("effectid")) >= 0 ? "1" : "0");
        return r;
    }

    private JsonObject toggleCollection(Params p) {
        String customer = p.get("customerid");
        String effect = p.get("effectid");
        if (find(table("Customers"), "CustomerID", customer) == null) {
            return fail("用户不存在");
        }
        if (effect(effect) == null) {
            return fail("效果图不存在");
        }
        JsonArray all = table("Collections");
        int i = collectionIndex(customer, effect);
        JsonObject r = ok();
        if (i >= 0) {
            all.remove(i);
            r.addProperty("IsHasData", "0");
        } else {
            JsonObject c = new JsonObject();
            c.addProperty("CustomerID", customer);
            c.addProperty("EffectId", effect);
            JsonArray copy = new JsonArray();
            copy.add(c);
            copy.addAll(all);
            data.add("Collections", copy);
            r.addProperty("IsHasData", "1");
        }
        return r;
    }

    private JsonObject myCollections(Params p) {
        String customer = p.get("customerid");
        if (find(table("Customers"), "CustomerID", customer) == null) {
            return fail("用户不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : objects(table("Collections"))) {
            JsonObject e = s(c, "CustomerID").equals(customer) ? effect(s(c, "EffectId")) : null;
            if (e != null && matches(p.get("tagid"), s(e, "TagID"))
                    && matches(p.get("housetypeid"), s(e, "HouseTypeId"))
                    && matches(p.get("preferrenovationstyleid"), s(e, "HouseStyeId"))) {
                list.add(e);
            }
        }
        return paged(list, p, "EffectImageInfoList");
    }

    private int collectionIndex(String customer, String effect) {
        JsonArray all = table("Collections");
        for (int i = 0; i < all.size(); i++) {
            JsonObject c = all.get(i).getAsJsonObject();
            if (s(c, "CustomerID").equals(customer) && s(c, "EffectId").equals(effect)) {
                return i;
            }
        }
        return -1;
    }

    /** A case picture (by CaseID) or a recommended picture (by EffectId), in MyCollectionEffectImageInfo's form. */
    private JsonObject effect(String id) {
        JsonObject e = new JsonObject();
        JsonObject c = find(table("Cases"), "CaseID", id);
        if (c != null) {
            copy(c, e, "CaseID", "EffectId", "Title", "Title", "Description", "Description", "TagID", "TagID",
                    "TagName", "TagName", "DefaultImageId", "DefaultImageId", "DefaultImageUrl", "DefaultImageUrl",
                    "Imageurls", "ImageUrls", "ShareUrl", "ShareUrl", "HouseTypeName", "HouseTypeName",
                    "HouseStyeName", "StyleName", "UserId", "UserId", "HouseTypeId", "HouseTypeId",
                    "HouseStyeId", "HouseStyeId");
            return e;
        }
        c = find(table("Recommends"), "EffectId", id);
        if (c != null) {
            copy(c, e, "EffectId", "EffectId", "Title", "Title", "Description", "Description", "TagId", "TagID",
                    "TagName", "TagName", "DefaultImgId", "DefaultImageId", "DefaultImageUrl", "DefaultImageUrl",
                    "Images", "ImageUrls", "ShareUrl", "ShareUrl", "HouseTypeName", "HouseTypeName",
                    "StyleName", "StyleName", "UserId", "UserId", "HouseTypeId", "HouseTypeId",
                    "HouseStyeId", "HouseStyeId");
            return e;
        }
        return null;
    }

    // ---------------------------------------------------------------- designers, foremen, appraisals

    private JsonObject designers(Params p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : objects(table("Designers"))) {
            if (matches(p.get("priceid"), s(d, "PriceID")) && matchesAny(p.get("styleid"), s(d, "StyleID"))
                    && matches(p.get("cityid"), s(d, "CityID"))) {
                list.add(withCounts(d));
            }
        }
        return paged(list, p, "Designers");
    }

    private JsonObject foremen(Params p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : objects(table("Foremen"))) {
            if (matches(p.get("cityid"), s(f, "CityID")) && matches(p.get("JobType"), s(f, "JobAgeID"))) {
                list.add(withCounts(f));
            }
        }
        return paged(list, p, "GongZhangList");
    }

    private JsonObject withCounts(JsonObject person) {
        JsonObject r = person.deepCopy();
        String id = s(person, "UserID");
        r.addProperty("CaseNum", String.valueOf(count(table("Cases"), "UserId", id)));
        r.addProperty("AppraisalNum", String.valueOf(count(table("Appraisals"), "UserID", id)));
        return r;
    }

    private JsonObject appraisals(Params p) {
        String user = p.get("userid");
        if (user.isEmpty()) {
            return fail("缺少参数userid");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : objects(table("Appraisals"))) {
            if (s(a, "UserID").equals(user)) {
                list.add(a);
            }
        }
        return paged(list, p, "AppraisalList");
    }

    // ---------------------------------------------------------------- orders

    private JsonObject addOrder(Params p) {
        String name = p.get("yztruename");
        String phone = p.get("yzphone");
        if (name.isEmpty()) {
            return fail("请输入称呼");
        }
        if (!isPhone(phone)) {
            return fail("请输入正确的手机号码");
        }
        JsonObject city = find(lookup("City"), "ID", p.get("cityid"));
        if (city == null) {
            return fail("请选择城市");
        }
        String designer = p.get("UserID");
        if (!designer.isEmpty() && person(designer) == null) {
            return fail("设计师不存在");
        }
        JsonObject c = find(table("Customers"), "Mobile", phone);
        JsonObject first = objects(lookup("IntentionProcess")).get(0);
        JsonObject o = new JsonObject();
        o.addProperty("OrderID", "DD" + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + nextId());
        o.addProperty("CustomerID", c == null ? "" : s(c, "CustomerID"));
        o.addProperty("YzPassID", c == null ? "" : s(c, "PassID"));
        o.addProperty("YzPassName", c == null ? "" : s(c, "PassName"));
        o.addProperty("YzTrueName", name);
        o.addProperty("YzPhone", phone);
        o.addProperty("CityID", s(city, "ID"));
        o.addProperty("CityName", s(city, "Name"));
        for (String k : new String[]{"EstateName", "Address", "Area", "HouseType", "HouseTypeName", "HouseStatus",
                "HouseStatusName", "PlanRenovationDate", "PlanRenovationBudget", "PreferRenovationStyle",
                "PreferRenovationStyleName"}) {
            o.addProperty(k, "");
        }
        o.addProperty("ProcessID", s(first, "ID"));
        o.addProperty("ProcessName", s(first, "Name"));
        o.addProperty("Amount", "0");
        o.addProperty("SignState", "0");
        o.addProperty("IsSign", "0");
        o.addProperty("ComplaintMobile", s(city, "Code"));
        o.addProperty("CreateTime", now());
        JsonArray team = new JsonArray();
        if (!designer.isEmpty()) {
            team.add(designer);
        }
        o.add("Team", team);
        prepend("Orders", o);
        System.out.println("[order] " + s(o, "OrderID") + " booked by " + phone + " in " + s(city, "Name"));
        return ok();
    }

    private JsonObject orderList(Params p) {
        String customer = p.get("customerid");
        if (find(table("Customers"), "CustomerID", customer) == null) {
            return fail("用户不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : objects(table("Orders"))) {
            if (s(o, "CustomerID").equals(customer)) {
                list.add(pick(o, ORDER_LIST_FIELDS));
            }
        }
        return paged(list, p, "OrderList");
    }

    private JsonObject orderInfo(Params p) {
        JsonObject o = ownOrder(p);
        if (o == null) {
            return fail("订单不存在");
        }
        JsonObject r = pick(o, ORDER_DETAIL_FIELDS);
        r.addProperty("AcceptanceState", pendingAcceptance(s(o, "OrderID")) != null ? "0" : "1");
        r.addProperty("IsSuccess", "1");
        r.addProperty("ErrorMessage", "");
        return r;
    }

    private JsonObject progressList(Params p) {
        JsonObject o = ownOrder(p);
        return o == null ? fail("订单不存在") : paged(ofOrder("Progress", o), p, "ProgressList");
    }

    private JsonObject diaryList(Params p) {
        JsonObject o = ownOrder(p);
        return o == null ? fail("订单不存在") : paged(ofOrder("Diaries", o), p, "OwnerDynamicList");
    }

    private JsonObject addDiary(Params p) {
        JsonObject o = ownOrder(p);
        if (o == null) {
            return fail("订单不存在");
        }
        JsonObject stage = find(lookup("1".equals(s(o, "SignState")) ? "SignProcess" : "IntentionProcess"),
                "ID", p.get("processid"));
        if (stage == null) {
            return fail("请选择装修阶段");
        }
        if (p.get("content").isEmpty()) {
            return fail("请输入日记内容");
        }
        JsonObject d = new JsonObject();
        d.addProperty("CustomerId", s(o, "CustomerID"));
        d.addProperty("OwnerDynamicID", nextId());
        d.addProperty("OrderID", s(o, "OrderID"));
        d.addProperty("ProcessId", s(stage, "ID"));
        d.addProperty("ProcessName", s(stage, "Name"));
        d.addProperty("Content", p.get("content"));
        d.addProperty("OwnerDynamicImgUrl", p.get("imageurls"));
        d.addProperty("Address", (s(o, "EstateName") + " " + s(o, "Address")).trim());
        d.addProperty("CreateDate", now());
        prepend("Diaries", d);
        return ok();
    }

    // ---------------------------------------------------------------- complaints

    private JsonObject complainList(Params p) {
        JsonObject o = ownOrder(p);
        if (o == null) {
            return fail("订单不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : ofOrder("Complains", o)) {
            list.add(complain(c, false));
        }
        JsonObject r = ok();
        r.add("ComplainList", list);
        return r;
    }

    private JsonObject complainInfo(Params p) {
        JsonObject c = ownComplain(p);
        if (c == null) {
            return fail("投诉不存在");
        }
        JsonObject r = complain(c, true);
        r.addProperty("IsSuccess", "1");
        r.addProperty("ErrorMessage", "");
        return r;
    }

    private JsonObject addComplain(Params p) {
        JsonObject o = ownOrder(p);
        if (o == null) {
            return fail("订单不存在");
        }
        JsonObject type = find(lookup("ComplainType"), "ID", p.get("complaintypeid"));
        if (type == null) {
            return fail("请选择投诉类型");
        }
        if (p.get("content").isEmpty()) {
            return fail("请输入投诉内容");
        }
        JsonObject c = new JsonObject();
        c.addProperty("OrderID", s(o, "OrderID"));
        c.addProperty("ComplainID", nextId());
        c.addProperty("ComplainTypeID", s(type, "ID"));
        c.addProperty("ComplainTypeName", s(type, "Name"));
        c.addProperty("Content", p.get("content"));
        c.addProperty("CreateTime", now());
        c.addProperty("ComplainImageUrl", p.get("imageurls"));
        c.addProperty("ComplainStatusID", COMPLAIN_NEW);
        c.add("AnswerList", new JsonArray());
        prepend("Complains", c);
        return ok();
    }

    private JsonObject confirmComplain(Params p) {
        JsonObject c = ownComplain(p);
        if (c == null) {
            return fail("投诉不存在");
        }
        if (COMPLAIN_DONE.equals(s(c, "ComplainStatusID"))) {
            return fail("该投诉已确认");
        }
        c.addProperty("ComplainStatusID", COMPLAIN_DONE);
        JsonObject a = new JsonObject();
        a.addProperty("ComplainID", s(c, "ComplainID"));
        a.addProperty("AnswerID", nextId());
        a.addProperty("Content", p.get("content").isEmpty() ? "客户已确认处理结果" : p.get("content"));
        a.addProperty("StatusID", COMPLAIN_DONE);
        a.addProperty("StatusName", name(lookup("ComplainStatus"), COMPLAIN_DONE));
        a.addProperty("CreateTime", now());
        c.getAsJsonArray("AnswerList").add(a);
        return ok();
    }

    private JsonObject complain(JsonObject c, boolean withAnswers) {
        JsonObject r = pick(c, COMPLAIN_FIELDS);
        r.addProperty("ComplainStatusName", name(lookup("ComplainStatus"), s(c, "ComplainStatusID")));
        if (withAnswers) {
            r.add("AnswerList", c.getAsJsonArray("AnswerList").deepCopy());
        }
        return r;
    }

    private JsonObject ownComplain(Params p) {
        JsonObject c = find(table("Complains"), "ComplainID", p.get("complainid"));
        if (c == null) {
            return null;
        }
        JsonObject o = find(table("Orders"), "OrderID", s(c, "OrderID"));
        return o != null && s(o, "CustomerID").equals(p.get("customerid")) ? c : null;
    }

    // ---------------------------------------------------------------- service team and scores

    private JsonObject servicePersons(Params p) {
        JsonObject o = ownOrder(p);
        if (o == null) {
            return fail("订单不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject m : team(o)) {
            JsonObject r = new JsonObject();
            copy(m, r, "UserID", "UserId", "UserName", "UserName", "UserTrueName", "UserTrueName",
                    "PositionId", "PositionID", "PositionName", "PositionName", "UserLogo", "UserLogo",
                    "Mobile", "Mobile");
            r.addProperty("IMAccount", "febsim2" + s(m, "PassID"));
            list.add(r);
        }
        JsonObject r = ok();
        r.add("ServiceList", list);
        return r;
    }

    private JsonObject teamScore(Params p) {
        JsonObject o = find(table("Orders"), "OrderID", p.get("orderid"));
        if (o == null) {
            return fail("订单不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject m : team(o)) {
            JsonObject r = new JsonObject();
            copy(m, r, "UserID", "UserId", "UserName", "UserName", "UserTrueName", "UserTrueName",
                    "PositionName", "PositionName");
            JsonObject score = score(s(o, "OrderID"), s(m, "UserID"));
            r.addProperty("Content", score == null ? "" : s(score, "Content"));
            r.addProperty("Score", score == null ? "0" : s(score, "Score"));
            r.addProperty("State", score == null ? "0" : "1");
            list.add(r);
        }
        JsonObject r = ok();
        r.add("ServiceList", list);
        return r;
    }

    private JsonObject addScore(Params p) {
        JsonObject o = ownOrder(p);
        if (o == null) {
            return fail("订单不存在");
        }
        JsonObject member = null;
        for (JsonObject m : team(o)) {
            if (s(m, "UserID").equals(p.get("userid"))) {
                member = m;
            }
        }
        if (member == null) {
            return fail("该人员不在服务团队中");
        }
        if (p.get("content").isEmpty()) {
            return fail("评价内容不能为空");
        }
        int value;
        try {
            value = Integer.parseInt(p.get("score"));
        } catch (NumberFormatException e) {
            value = -1;
        }
        if (value < 0 || value > 100) {
            return fail("评分无效");
        }
        if (score(s(o, "OrderID"), s(member, "UserID")) != null) {
            return fail("已评价过该人员");
        }
        JsonObject sc = new JsonObject();
        sc.addProperty("OrderID", s(o, "OrderID"));
        sc.addProperty("UserID", s(member, "UserID"));
        sc.addProperty("Score", String.valueOf(value));
        sc.addProperty("Content", p.get("content"));
        table("Scores").add(sc);
        JsonObject c = find(table("Customers"), "CustomerID", s(o, "CustomerID"));
        JsonObject a = new JsonObject();
        a.addProperty("UserID", s(member, "UserID"));
        a.addProperty("PassId", s(member, "PassID"));
        a.addProperty("AppraisalId", nextId());
        a.addProperty("OrderID", s(o, "OrderID"));
        a.addProperty("CustomerId", s(o, "CustomerID"));
        a.addProperty("CustomerName", c == null ? "" : s(c, "PassName"));
        a.addProperty("CustomerTrueName", c == null ? "" : s(c, "TrueName"));
        a.addProperty("CustomerLogo", c == null ? "" : s(c, "PassLogo"));
        a.addProperty("PositionId", s(member, "PositionId"));
        a.addProperty("PositionName", s(member, "PositionName"));
        a.addProperty("Content", p.get("content"));
        a.addProperty("Score", String.valueOf(value));
        a.addProperty("CreateTime", now());
        prepend("Appraisals", a);
        return ok();
    }

    private List<JsonObject> team(JsonObject order) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray ids = order.getAsJsonArray("Team");
        if (ids != null) {
            for (JsonElement id : ids) {
                JsonObject m = person(id.getAsString());
                if (m != null) {
                    list.add(m);
                }
            }
        }
        return list;
    }

    private JsonObject score(String orderId, String userId) {
        for (JsonObject sc : objects(table("Scores"))) {
            if (s(sc, "OrderID").equals(orderId) && s(sc, "UserID").equals(userId)) {
                return sc;
            }
        }
        return null;
    }

    private JsonObject person(String userId) {
        for (String t : new String[]{"Designers", "Foremen", "Staff"}) {
            JsonObject m = find(table(t), "UserID", userId);
            if (m != null) {
                return m;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- acceptance

    private JsonObject acceptanceList(Params p) {
        JsonObject o = ownOrder(p);
        if (o == null) {
            return fail("订单不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject a : ofOrder("Acceptances", o)) {
            list.add(pick(a, ACCEPTANCE_FIELDS));
        }
        JsonObject r = ok();
        r.add("AcceptanceList", list);
        return r;
    }

    private JsonObject orderAcceptance(Params p) {
        JsonObject o = ownOrder(p);
        if (o == null) {
            return fail("订单不存在");
        }
        JsonObject a = pendingAcceptance(s(o, "OrderID"));
        if (a == null) {
            return fail("暂无待确认的验收节点");
        }
        JsonObject r = pick(a, ACCEPTANCE_FIELDS);
        r.addProperty("IsSuccess", "1");
        r.addProperty("ErrorMessage", "");
        return r;
    }

    private JsonObject confirmAcceptance(Params p) {
        JsonObject o = ownOrder(p);
        if (o == null) {
            return fail("订单不存在");
        }
        JsonObject a = pendingAcceptance(s(o, "OrderID"));
        if (a == null || !s(a, "AcceptanceID").equals(p.get("acceptanceid"))) {
            return fail("该验收节点不存在或已确认");
        }
        a.addProperty("State", "1");
        return ok();
    }

    private JsonObject pendingAcceptance(String orderId) {
        for (JsonObject a : objects(table("Acceptances"))) {
            if (s(a, "OrderID").equals(orderId) && "0".equals(s(a, "State"))) {
                return a;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject ownOrder(Params p) {
        JsonObject o = find(table("Orders"), "OrderID", p.get("orderid"));
        return o != null && s(o, "CustomerID").equals(p.get("customerid")) ? o : null;
    }

    private List<JsonObject> ofOrder(String table, JsonObject order) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject x : objects(table(table))) {
            if (s(x, "OrderID").equals(s(order, "OrderID"))) {
                list.add(x);
            }
        }
        return list;
    }

    /** One page of a list, with Page, PageSize and Count (the whole filtered list's size). */
    private static JsonObject paged(List<JsonObject> list, Params p, String key) {
        int page = number(p.get("page"), 1);
        int size = number(p.get("pagesize"), 20);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < list.size() && i < page * size; i++) {
            items.add(list.get(i).deepCopy());
        }
        JsonObject r = ok();
        r.addProperty("Page", String.valueOf(page));
        r.addProperty("PageSize", String.valueOf(size));
        r.addProperty("Count", String.valueOf(list.size()));
        r.add(key, items);
        return r;
    }

    private static int number(String s, int dflt) {
        try {
            int n = Integer.parseInt(s);
            return n > 0 ? n : dflt;
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** "" or "-1" = no filter. */
    private static boolean matches(String want, String have) {
        return want.isEmpty() || "-1".equals(want) || want.equals(have);
    }

    /** Like matches, for a field holding several ids separated by commas. */
    private static boolean matchesAny(String want, String have) {
        if (matches(want, have)) {
            return true;
        }
        for (String h : have.split(",")) {
            if (h.trim().equals(want)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isPhone(String s) {
        return s.matches("1\\d{10}");
    }

    private JsonArray table(String name) {
        JsonArray a = data.getAsJsonArray(name);
        if (a == null) {
            a = new JsonArray();
            data.add(name, a);
        }
        return a;
    }

    private JsonArray lookup(String name) {
        return data.getAsJsonObject("AllItem").getAsJsonArray(name);
    }

    private void prepend(String name, JsonObject o) {
        JsonArray copy = new JsonArray();
        copy.add(o);
        copy.addAll(table(name));
        data.add(name, copy);
    }

    private static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) {
            if (s(e.getAsJsonObject(), key).equals(value) && !value.isEmpty()) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int count(JsonArray a, String key, String value) {
        int n = 0;
        for (JsonElement e : a) {
            if (s(e.getAsJsonObject(), key).equals(value)) {
                n++;
            }
        }
        return n;
    }

    private static String name(JsonArray lookup, String id) {
        JsonObject o = find(lookup, "ID", id);
        return o == null ? "" : s(o, "Name");
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) {
            r.addProperty(k, s(o, k));
        }
        return r;
    }

    /** Copies pairs (from-key, to-key). */
    private static void copy(JsonObject from, JsonObject to, String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            to.addProperty(pairs[i + 1], s(from, pairs[i]));
        }
    }

    private String nextId() {
        return String.valueOf(++seq);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date());
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) {
                b.append(String.format(Locale.ROOT, "%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject ok() {
        JsonObject r = new JsonObject();
        r.addProperty("IsSuccess", "1");
        r.addProperty("ErrorMessage", "");
        return r;
    }

    static JsonObject fail(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("IsSuccess", "0");
        r.addProperty("ErrorMessage", message);
        return r;
    }
}
