// Part of the stand-in for the app's server (see RrhServer), which is not available here.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Certification: the user's items and their states, personal info, the ID card's front and back
 * checks, liveness, job, emergency contacts, sesame; the state before a new loan and the loans
 * the loan confirmation applies for. Each step, once accepted, turns its item done.
 */
final class CertRoutes {
    /** An order being reviewed (the state OrderDetailModel.status of a new loan). */
    static final int ORDER_IN_VERIFY = 1;
    private int nextOrderId = 1;

    void register(final RrhServer server) {
        server.on("/coreapi/authorizationV2/getAuthList.rrh", call -> authList(server, call.user()));
        server.on("/userapi/userV3/getUserInfo.rrh", call -> personInfo(server, call.user()));
        server.on("/userapi/userV3/saveUserInfo.rrh", call -> {
            User user = call.user();
            JsonObject cert = cert(server);
            String address = call.param("address");
            int street = address.indexOf("####");
            if (street <= 0 || address.length() - street - 4 < 5) {
                throw new Refusal("请填写正确的地址");
            }
            user.workingTime = option(cert, "workSeniority", call.intParam("workingTime", 0), "请选择参加工作年限");
            user.workStatus = option(cert, "workingState", call.intParam("workStatus", 0), "请选择当前工作状态");
            user.maxDegree = option(cert, "education", call.intParam("maxDegree", 0), "请选择最高学历");
            user.maritalStatus = option(cert, "maritalStatus", call.intParam("maritalStatus", 0), "请选择婚姻状况");
            user.address = address;
            user.idPhotoKey = call.param("idCardKey");
            user.certified.add("personal");
            return step("保存成功", "/credit/idverification");
        });
        server.on("/userapi/user/submitUserIdcard.rrh", call -> {
            User user = call.user();
            byte[] image = call.files.get("idCardImage");
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("verifyState", image != null && image.length > 0);
            info.put("img_url", image != null && image.length > 0 ? server.url() + "/static/idcard.png?key=" + UUID.randomUUID() : "");
            info.put("idCardKey", info.get("img_url"));
            info.put("realName", user.realName);
            info.put("idcardNum", user.idcardNum);
            return info;
        });
        server.on("/coreapi/authorizationV3/verifyIdCard.rrh", call -> {
            User user = call.user();
            String number = call.param("idcardNum");
            String name = call.param("realName");
            if ("back".equals(call.param("side"))) {
                need(call.files.get("idCardBack"), "请上传身份证反面照片");
                if (user.idCardKey.isEmpty()) {
                    throw new Refusal("请先上传身份证正面");
                }
                if (!number.equals(user.idFrontNumber) || !name.equals(user.idFrontName)) {
                    throw new Refusal("与身份证正面的信息不符");
                }
                user.idBackChecked = true;
            } else {
                need(call.files.get("idCardFront"), "请上传身份证正面照片");
                checkIdentity(user, name, number);
                String birthday = call.param("birthday");
                if (!birthday.isEmpty() && !number.substring(6, 14).equals(digits(birthday))) {
                    throw new Refusal("身份证号与证件上的出生日期不符");
                }
                String sex = call.param("sex");
                boolean male = (number.charAt(16) - '0') % 2 == 1;
                if (!sex.isEmpty() && male != "男".equals(sex)) {
                    throw new Refusal("身份证号与证件上的性别不符");
                }
                user.idFrontName = name;
                user.idFrontNumber = number;
                user.idCardKey = UUID.randomUUID().toString();
                user.idBackChecked = false;
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("idcardNum", number);
            info.put("realName", name);
            info.put("img_url", "");
            info.put("verifyState", true);
            info.put("idCardKey", user.idCardKey);
            return info;
        });
        server.on("/coreapi/authorizationV4/faceAuth.rrh", call -> {
            User user = call.user();
            need(call.files.get("livenessResult"), "活体检测数据不完整");
            need(call.files.get("livenessImage"), "活体检测数据不完整");
            if (user.idCardKey.isEmpty() || !user.idCardKey.equals(call.param("idCardKey")) || !user.idBackChecked) {
                throw new Refusal("请先完成身份证认证");
            }
            if (!call.param("idcardNum").equals(user.idFrontNumber) || !call.param("realName").equals(user.idFrontName)) {
                throw new Refusal("与身份证的信息不符");
            }
            user.realName = user.idFrontName;
            user.idcardNum = user.idFrontNumber;
            user.certification = true;
            user.living = true;
            user.certified.add("idverification");
            Map<String, Object> response = new LinkedHashMap<>();
            response.put("code", RrhServer.OK);
            response.put("msg", "实名认证成功");
            response.put("data", "");
            return response;
        });
        server.on("/coreapi/authorizationV4/livingImageAuth.rrh", call -> {
            User user = call.user();
            byte[] image = call.files.get("imageLiving");
            user.living |= image != null && image.length > 0;
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("verification", image != null && image.length > 0);
            return result;
        });
        // The home page asks the first path, the certification list the second.
        RrhServer.Handler beforeNewOrder = call -> {
            User user = call.user();
            Map<String, Object> state = new LinkedHashMap<>();
            state.put("noSesame", !user.certification);
            state.put("noLiving", !user.living);
            state.put("inVerify", orderInVerify(user) != null);
            state.put("rejectMsg", "");
            HomeRoutes.refusals(user, state);
            return state;
        };
        server.on("/coreapi/order/beforeNewOrder.rrh", beforeNewOrder);
        server.on("/coreapi/orderV3/beforeNewOrder.rrh", beforeNewOrder);
        server.on("/userapi/user/getSelectInfo.rrh", call -> {
            User user = call.user();
            JsonObject cert = cert(server);
            Map<String, Object> job = new LinkedHashMap<>();
            Map<String, Object> work = new LinkedHashMap<>();
            work.put("workingTime", choice(cert, "workSeniority", user.job.get("workingTime")));
            work.put("status", choice(cert, "workingState", user.job.get("status")));
            work.put("currentWorkingTime", choice(cert, "workSeniority", user.job.get("currentWorkingTime")));
            for (String field : new String[]{"companyName", "companyAddress", "companyPhone", "companyType", "position", "monthEarning"}) {
                work.put(field, user.job.containsKey(field) ? user.job.get(field) : "");
            }
            job.put("userWork", work);
            for (String list : new String[]{"workSeniority", "workingState", "companyTypes", "workPositions", "monthEarnings"}) {
                job.put(list, cert.get(list));
            }
            return job;
        });
        server.on("/userapi/user/submitUserWork.rrh", call -> {
            User user = call.user();
            JsonObject cert = cert(server);
            option(cert, "workSeniority", call.intParam("workingTime", 0), "请选择参加工作年限");
            option(cert, "workingState", call.intParam("status", 0), "请选择工作状态");
            option(cert, "workSeniority", call.intParam("currentWorkingTime", 0), "请选择现单位工作时间");
            if (call.param("companyName").trim().isEmpty()) {
                throw new Refusal("请填写单位名称");
            }
            if (!call.param("companyAddress").contains("####")) {
                throw new Refusal("请填写单位地址");
            }
            if (!call.param("companyPhone").matches("[0-9\\-]{7,13}")) {
                throw new Refusal("请填写正确的单位电话");
            }
            for (String field : new String[]{"workingTime", "status", "currentWorkingTime", "companyName", "companyAddress",
                    "companyPhone", "companyType", "position", "monthEarning"}) {
                user.job.put(field, call.param(field));
            }
            user.certified.add("job");
            return step("保存成功", "/credit/contacts");
        });
        server.on("/userapi/userV3/getContacts.rrh", call -> {
            User user = call.user();
            JsonObject cert = cert(server);
            Map<String, Object> model = new LinkedHashMap<>();
            model.put("familyTies", cert.get("familyTies"));
            model.put("otherTies", cert.get("otherTies"));
            List<Map<String, Object>> contacts = new ArrayList<>();
            if (!user.contacts.isEmpty()) {
                contacts.add(contact(cert, "familyTies", 1, user.contacts.get("familyName"), user.contacts.get("familyMobile"), user.contacts.get("familyType")));
                contacts.add(contact(cert, "otherTies", 2, user.contacts.get("otherName"), user.contacts.get("otherMobile"), user.contacts.get("otherType")));
            }
            model.put("userContacts", contacts);
            return model;
        });
        server.on("/userapi/userV3/submitUserContact.rrh", call -> {
            User user = call.user();
            JsonObject cert = cert(server);
            option(cert, "familyTies", call.intParam("familyType", 0), "请选择与亲属的关系");
            option(cert, "otherTies", call.intParam("otherType", 0), "请选择与其他联系人的关系");
            String familyMobile = call.param("familyMobile");
            String otherMobile = call.param("otherMobile");
            if (call.param("familyName").trim().isEmpty() || call.param("otherName").trim().isEmpty()) {
                throw new Refusal("请填写联系人姓名");
            }
            if (!familyMobile.matches("1\\d{10}") || !otherMobile.matches("1\\d{10}")) {
                throw new Refusal("请填写正确的联系人手机号");
            }
            if (familyMobile.equals(otherMobile) || familyMobile.equals(user.phone) || otherMobile.equals(user.phone)) {
                throw new Refusal("联系人手机号不能重复，也不能是本人的手机号");
            }
            for (String field : new String[]{"familyName", "familyMobile", "familyType", "otherName", "otherMobile", "otherType"}) {
                user.contacts.put(field, call.param(field));
            }
            user.certified.add("contacts");
            return step("保存成功", "/credit/zmauth");
        });
        server.on("/userapi/user/queryUserIdcard.rrh", call -> sesame(call.user()));
        server.on("/userapi/userV3/zmCertification.rrh", call -> {
            User user = call.user();
            checkIdentity(user, call.param("realName"), call.param("idcardNum"));
            user.sesameAuthorized = true;
            user.certified.add("zmauth");
            return sesame(user);
        });
        server.on("/coreapi/orderV3/submitOrder.rrh", call -> {
            User user = call.user();
            if (user.certified.size() < cert(server).getAsJsonArray("items").size()) {
                throw new Refusal("请完善所有认证");
            }
            if (orderInVerify(user) != null) {
                throw new Refusal("你当前有笔借款订单正在审核中");
            }
            JsonObject home = server.catalog.getAsJsonObject("home");
            String amount = call.param("loanAmount");
            String period = call.param("loanPeriod");
            JsonObject fees = null;
            for (JsonElement element : home.getAsJsonArray("feeConfig")) {
                String[] group = element.getAsJsonObject().get("group").getAsString().split("-");
                if (period.matches("\\d+") && Integer.parseInt(group[0]) <= Integer.parseInt(period)
                        && Integer.parseInt(period) <= Integer.parseInt(group[group.length - 1])) {
                    fees = element.getAsJsonObject();
                }
            }
            if (fees == null || !amount.matches("\\d+(\\.\\d+)?") || Double.parseDouble(amount) <= 0
                    || Double.parseDouble(amount) > home.get("loanLimitMax").getAsDouble()) {
                throw new Refusal("借款金额或期限不正确");
            }
            int id = nextOrderId++;
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("id", id);
            order.put("orderNo", "RRH" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", id));
            order.put("reqMoney", amount);
            order.put("loanTerm", period);
            order.put("status", ORDER_IN_VERIFY);
            order.put("createdAt", System.currentTimeMillis());
            order.put("interestFee", fees.get("interestFee").getAsString());
            order.put("auditFee", fees.get("auditFee").getAsString());
            order.put("manageFee", fees.get("manageFee").getAsString());
            order.put("productName", home.getAsJsonObject("productInfo").get("name").getAsString());
            order.put("date", now);
            List<Map<String, Object>> flow = new ArrayList<>();
            flow.add(flowStep("提交申请", 1, String.valueOf(System.currentTimeMillis())));
            flow.add(flowStep("审核中", 0, ""));
            order.put("orderFlow", flow);
            user.orders.add(order);
            return order;
        });
    }

    private static JsonObject cert(RrhServer server) {
        return server.catalog.getAsJsonObject("certification");
    }

    private static Map<String, Object> authList(RrhServer server, User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        int id = 1;
        for (JsonElement element : cert(server).getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            boolean done = user.certified.contains(item.get("key").getAsString());
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", id++);
            row.put("title", item.get("title").getAsString());
            row.put("icon", item.get("icon").getAsString());
            row.put("url", item.get("url").getAsString());
            row.put("status", done ? 3 : 0);
            row.put("statusLabel", done ? "已认证" : "去认证");
            row.put("note", done ? item.get("title").getAsString() + "已认证" : "");
            list.add(row);
        }
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("disable", user.certified.size() == list.size());
        model.put("list", list);
        return model;
    }

    private static Map<String, Object> personInfo(RrhServer server, User user) {
        JsonObject cert = cert(server);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("workingTime", choice(cert, "workSeniority", String.valueOf(user.workingTime)));
        info.put("workStatus", choice(cert, "workingState", String.valueOf(user.workStatus)));
        info.put("maxDegree", choice(cert, "education", String.valueOf(user.maxDegree)));
        info.put("maritalStatus", choice(cert, "maritalStatus", String.valueOf(user.maritalStatus)));
        info.put("address", user.address);
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("idCardKey", user.idPhotoKey);
        model.put("userInfo", info);
        for (String list : new String[]{"education", "workSeniority", "maritalStatus", "workingState"}) {
            model.put(list, cert.get(list));
        }
        return model;
    }

    private static Map<String, Object> sesame(User user) {
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("realName", user.realName);
        model.put("idcardNum", user.idcardNum);
        model.put("zmopStatus", user.sesameAuthorized ? 1 : 0);
        model.put("zmopStatusLabel", user.sesameAuthorized ? "已授权" : "未授权");
        model.put("zmopUrl", "");
        return model;
    }

    /** The name and number must be those of the user's real name, when the server holds one. */
    private static void checkIdentity(User user, String name, String number) {
        if (name.trim().isEmpty() || !number.matches("\\d{17}[\\dX]")) {
            throw new Refusal("请填写正确的姓名和身份证号");
        }
        if (!user.idcardNum.isEmpty() && !user.idcardNum.equals(number)) {
            throw new Refusal("身份证号与您的实名信息不符");
        }
        if (!user.realName.isEmpty() && !user.realName.equals(name)) {
            throw new Refusal("姓名与您的实名信息不符");
        }
    }

    private static void need(byte[] file, String message) {
        if (file == null || file.length == 0) {
            throw new Refusal(message);
        }
    }

    /** The id if the catalog's list has it. */
    private static int option(JsonObject cert, String list, int id, String message) {
        if (choice(cert, list, String.valueOf(id)).get("name").equals("")) {
            throw new Refusal(message);
        }
        return id;
    }

    /** The option of the list with that id, or one with an empty name. */
    private static Map<String, Object> choice(JsonObject cert, String list, String id) {
        Map<String, Object> option = new LinkedHashMap<>();
        option.put("id", 0);
        option.put("name", "");
        for (JsonElement element : cert.getAsJsonArray(list)) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("id").getAsString().equals(id)) {
                option.put("id", item.get("id").getAsInt());
                option.put("name", item.get("name").getAsString());
            }
        }
        return option;
    }

    private static Map<String, Object> contact(JsonObject cert, String ties, int sort, String name, String mobile, String type) {
        Map<String, Object> contact = new LinkedHashMap<>();
        contact.put("sort", sort);
        contact.put("contactName", name);
        contact.put("mobile", mobile);
        contact.put("type", choice(cert, ties, type));
        return contact;
    }

    private static Map<String, Object> step(String result, String next) {
        Map<String, Object> step = new LinkedHashMap<>();
        step.put("result", result);
        step.put("step_next", next);
        return step;
    }

    private static Map<String, Object> flowStep(String name, int status, String date) {
        Map<String, Object> step = new LinkedHashMap<>();
        step.put("stepName", name);
        step.put("status", status);
        step.put("date", date);
        return step;
    }

    private static Map<String, Object> orderInVerify(User user) {
        for (Map<String, Object> order : user.orders) {
            if (Integer.valueOf(ORDER_IN_VERIFY).equals(order.get("status"))) {
                return order;
            }
        }
        return null;
    }

    private static String digits(String date) {
        String[] parts = date.split("\\D+");
        if (parts.length != 3) {
            return date;
        }
        return String.format("%04d%02d%02d", Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }
}
