/*
 * Stand-in for the backend's account endpoints (see StubServer): members (register, password,
 * profile, account change), areas, follows, member messages, customer service, dynamics,
 * collections, coupons and spending, joined groups, violation records, help text, statistics and
 * system banners. Seed data: stubs/server/data/account.json.
 * Tables (id column): member (memberId, keys as the app's register/login answers read them),
 * area (areaId; areaType 0 province, 1 city, 2 zone; upAreaId), attention (attentionId; concernId
 * follows concernedId), memberMessage (messageId; senderId -> receiverId), verificationCode,
 * memberChange, customerService (costomerServiceId), customerServiceReply (replyId),
 * memberCollection (collectId), virtualCoupon, costRecharge, groupPerson (groupPersonId),
 * badRecordHis, systemBanner (bannerId). Dynamics are what the members published in the other
 * parts' tables; collections show the shop table's shop; a banner's detail is looked up in every
 * module's banner table.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Registers handlers that answer the app's account requests from in-memory tables seeded with the
 * account data. Each handler reads or changes rows in those tables and returns a JSON object whose
 * success field, sometimes with a message, tells the app the outcome. register must run before any
 * request arrives, because every handler closes over the tables fetched at its start. The shop
 * table and the modules' banner tables are looked up per request instead, after the other parts
 * have filled them. Follows, collections, group sizes and dynamics are worked out from related
 * rows on each call, not stored. Replies keep the key spellings the app reads, such as
 * headProtrait and memeberMessageList. success is a string code in forgetPassword and a boolean
 * elsewhere.
 */
public final class AccountApi {

    private static final Random RANDOM = new Random();

    private AccountApi() {
    }

    public static void register(StubServer server) throws Exception {
        Table members = server.table("member", "memberId");
        Table areas = server.table("area", "areaId");
        Table attentions = server.table("attention", "attentionId");
        Table messages = server.table("memberMessage", "messageId");
        Table codes = server.table("verificationCode");
        Table changes = server.table("memberChange");
        Table services = server.table("customerService", "costomerServiceId");
        Table replies = server.table("customerServiceReply", "replyId");
        Table collections = server.table("memberCollection", "collectId");
        Table coupons = server.table("virtualCoupon");
        Table costs = server.table("costRecharge");
        Table groups = server.table("groupPerson", "groupPersonId");
        Table badRecords = server.table("badRecordHis");
        Table banners = server.table("systemBanner", "bannerId");
        JSONObject data = server.load("account");

        // ---- register, passwords, account change ----
        server.on("checkMobilePhoneIsEmpty", r -> members.first("mobilePhone", r.param("mobilePhone")) == null
                ? StubServer.json("success", true, "message", "该手机号可以注册")
                : StubServer.json("success", false, "message", "该手机号已注册"));

        server.on("sendVerificationCode", r -> {
            String phone = r.param("mobilePhone", "");
            if (!phone.matches("1\\d{10}")) {
                return StubServer.json("success", false, "message", "手机号码有误");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            codes.deleteWhere(Table.matches("mobilePhone", phone));
            codes.insert(StubServer.json("mobilePhone", phone, "code", code, "createTime", now()));
            // The app compares the MD5 of the typed code with this value.
            return StubServer.json("success", true, "message", "验证码已发送", "verificationCode", md5(code));
        });

        server.on("addMember", r -> {
            String phone = r.param("mobilePhone", "");
            if (phone.isEmpty() || r.param("password", "").isEmpty()) {
                return StubServer.json("success", false, "message", "手机号和密码不能为空");
            }
            if (members.first("mobilePhone", phone) != null) {
                return StubServer.json("success", false, "message", "该手机号已注册");
            }
            JSONObject province = area(areas, "0", r.param("provinceName"));
            JSONObject city = area(areas, "1", r.param("cityName"));
            JSONObject zone = area(areas, "2", r.param("zoneName"));
            JSONObject member = members.insert(StubServer.json(
                    "mobilePhone", phone, "password", r.param("password"), "memberType", "1",
                    "nickName", "会员" + phone.substring(phone.length() - 4), "headPortrait", "", "sex", "", "age", "",
                    "personageExplain", "", "memberGrade", "0", "accountBalance", "0", "isStop", "0",
                    "isBannedPost", "0", "profession", "", "token", Long.toHexString(RANDOM.nextLong()),
                    "provinceId", province == null ? "" : province.optString("areaId"),
                    "cityId", city == null ? "" : city.optString("areaId"),
                    "zoneId", zone == null ? "" : zone.optString("areaId"),
                    "provinceName", r.param("provinceName", ""), "cityName", r.param("cityName", ""),
                    "zoneName", r.param("zoneName", ""), "deviceId", r.param("deviceId", ""),
                    "businessId", r.param("businessId", ""), "createTime", now()));
            JSONObject reply = new JSONObject(member.toString());
            reply.remove("password");
            reply.put("success", true).put("message", "注册成功");
            return reply;
        });

        server.on("forgetPassword", r -> {
            JSONObject member = members.first("mobilePhone", r.param("mobilePhone"));
            if (member == null) {
                return StubServer.json("success", "-1", "message", "该账号不存在");
            }
            if (r.param("password", "").isEmpty()) {
                return StubServer.json("success", "0", "message", "密码不能为空");
            }
            member.put("password", r.param("password"));
            return StubServer.json("success", "1", "message", "密码修改成功");
        });

        server.on("selectMemberChangeByMemberId", r -> {
            List<JSONObject> rows = changes.where("memberId", r.param("memberId"));
            if (rows.isEmpty()) {
                return StubServer.json("success", false, "message", "暂无变更记录");
            }
            JSONObject last = rows.get(rows.size() - 1);
            return StubServer.json("success", true, "isCheckedName", last.optString("isCheckedName"),
                    "feedbackInformation", last.optString("feedbackInformation"));
        });

        // No operator here: the change is approved at once and the account takes the new phone.
        server.on("insertMemberChange", r -> {
            JSONObject member = members.find(r.param("memberId", ""));
            String phone = r.param("mobilePhone", "");
            if (member == null) {
                return StubServer.json("success", false, "message", "会员不存在");
            }
            if (members.first("mobilePhone", phone) != null) {
                return StubServer.json("success", false, "message", "该手机号已注册");
            }
            JSONObject change = StubServer.json("memberId", member.opt("memberId"), "realName", r.param("realName"),
                    "mobilePhone", phone, "idCardId", r.param("idCardId"), "isCheckedName", "审核通过",
                    "feedbackInformation", "", "createTime", now());
            Request.Upload positive = r.file("cardIdPositivePicture");
            Request.Upload back = r.file("cardIdBackPicture");
            change.put("cardIdPositivePicture", positive == null ? "" : positive.url);
            change.put("cardIdBackPicture", back == null ? "" : back.url);
            changes.insert(change);
            member.put("mobilePhone", phone);
            return StubServer.json("success", true, "message", "变更成功");
        });

        // ---- profile ----
        server.on("memberInformationPerfect", r -> {
            JSONObject member = members.find(r.param("memberId", ""));
            if (member == null) {
                return StubServer.json("success", false, "message", "会员不存在");
            }
            for (String key : new String[]{"nickName", "age", "sex", "profession", "personageExplain"}) {
                if (r.param(key) != null) {
                    member.put(key, r.param(key));
                }
            }
            return StubServer.json("success", true, "message", "修改成功");
        });

        server.on("updateMemberHeadPortrait", r -> {
            JSONObject member = members.find(r.param("memberId", ""));
            Request.Upload image = r.file("memberImage");
            if (member == null || image == null) {
                return StubServer.json("success", false, "message", "头像上传失败");
            }
            String name = image.url.substring(image.url.lastIndexOf('/') + 1);
            member.put("headPortrait", name);
            return StubServer.json("success", true, "message", "头像修改成功", "headPortrait", name);
        });

        server.on("selectRegisterStatistics", r -> {
            String cityName = r.param("cityName", "");
            String zoneName = r.param("zoneName", "");
            long memberCount = members.where(m -> cityName.equals(m.optString("cityName"))
                    && (zoneName.isEmpty() || "null".equals(zoneName) || zoneName.equals(m.optString("zoneName")))).size();
            // Shops are kept by the shop parts; looked up when asked, after every part has registered.
            long shopCount = r.server().table("shop").where(s -> cityName.equals(s.optString("cityName"))
                    && (zoneName.isEmpty() || "null".equals(zoneName) || zoneName.equals(s.optString("zoneName")))).size();
            return StubServer.json("success", true, "memberCount", String.valueOf(memberCount),
                    "shopCount", String.valueOf(shopCount));
        });

        // ---- areas ----
        server.on("selectCityByUpId", r -> StubServer.json("success", true,
                "cityList", areaList(areas.where("upAreaId", r.param("upAreaId", "0")))));
        server.on("selectAllCity", r -> StubServer.json("success", true,
                "cityList", areaList(areas.where("areaType", "1"))));

        // ---- follows ----
        server.on("selectAttentionList", r -> {
            String memberId = r.param("memberId", "");
            boolean following = "1".equals(r.param("attentionType"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject attention : attentions.where(following ? "concernId" : "concernedId", memberId)) {
                String otherId = attention.optString(following ? "concernedId" : "concernId");
                JSONObject other = members.find(otherId);
                if (other != null) {
                    rows.add(StubServer.json("memberId", otherId, "nickName", other.optString("nickName"),
                            "headPortrait", other.optString("headPortrait"),
                            "personageExplain", other.optString("personageExplain"),
                            "isEachOther", follows(attentions, otherId, memberId) != null
                                    && follows(attentions, memberId, otherId) != null ? "1" : "0"));
                }
            }
            JSONArray page = r.page(rows);
            if (page.length() == 0 && r.number("pagec", 1) == 1) {
                return StubServer.json("success", false, "message", "暂无数据");
            }
            return StubServer.json("success", true, "data", page);
        });

        server.on("addOrCancelAttention", r -> {
            String concernId = r.param("concernId", "");
            String concernedId = r.param("concernedId", "");
            if ("1".equals(r.param("attentionType"))) {
                attentions.deleteWhere(a -> concernId.equals(a.optString("concernId"))
                        && concernedId.equals(a.optString("concernedId")));
                return StubServer.json("success", true, "message", "已取消关注");
            }
            if (follows(attentions, concernId, concernedId) == null) {
                attentions.insert(StubServer.json("concernId", concernId, "concernedId", concernedId, "createTime", now()));
            }
            return StubServer.json("success", true, "message", "关注成功");
        });

        server.on("addOrDeleteMemberAttention", r -> {
            String concernId = r.param("concernId", "");
            String concernedId = r.param("concernedId", "");
            if (concernId.isEmpty() || members.find(concernId) == null) {
                return StubServer.json("success", false, "message", "请先登录");
            }
            JSONObject existing = follows(attentions, concernId, concernedId);
            if (existing != null) {
                attentions.delete(existing.opt("attentionId"));
                return StubServer.json("success", true, "message", "已取消关注", "backAttentionId", "");
            }
            JSONObject attention = attentions.insert(StubServer.json("concernId", concernId,
                    "concernedId", concernedId, "createTime", now()));
            return StubServer.json("success", true, "message", "关注成功",
                    "backAttentionId", attention.optString("attentionId"));
        });

        server.on("selectMemberHomepageById", r -> {
            String memberId = r.param("memberId", "");
            String homeId = r.param("homePageMemberId", "");
            JSONObject member = members.find(homeId);
            if (member == null) {
                return StubServer.json("success", false, "message", "会员不存在");
            }
            JSONObject attention = follows(attentions, memberId, homeId);
            return StubServer.json("success", true, "memberId", homeId, "nickName", member.optString("nickName"),
                    "headProtrait", member.optString("headPortrait"),
                    "personageExplain", member.optString("personageExplain"),
                    "attentionId", attention == null ? "" : attention.optString("attentionId"),
                    "attentionCount", String.valueOf(attentions.where("concernId", homeId).size()),
                    "fansCount", String.valueOf(attentions.where("concernedId", homeId).size()));
        });

        // ---- member messages ----
        server.on("insertMemberMessage", r -> {
            String senderId = r.param("senderId", "");
            String receiverId = r.param("receiverId", "");
            if (members.find(senderId) == null) {
                return StubServer.json("success", false, "message", "请先登录");
            }
            if (members.find(receiverId) == null || r.param("messageContent", "").isEmpty()) {
                return StubServer.json("success", false, "message", "留言失败");
            }
            messages.insert(StubServer.json("senderId", senderId, "receiverId", receiverId,
                    "messageContent", r.param("messageContent"), "modeTypeId", "", "modeId", "", "createTime", now()));
            return StubServer.json("success", true, "message", "留言成功");
        });

        // messageType 1: messages the member left for others; 2: the member's mailbox.
        server.on("selectMemberMessage", r -> {
            String memberId = r.param("memberId", "");
            boolean sent = "1".equals(r.param("messageType"));
            List<JSONObject> rows = new ArrayList<>();
            List<JSONObject> all = messages.where(sent ? "senderId" : "receiverId", memberId);
            for (int i = all.size() - 1; i >= 0; i--) {
                JSONObject message = all.get(i);
                String otherId = message.optString(sent ? "receiverId" : "senderId");
                JSONObject other = members.find(otherId);
                rows.add(StubServer.json("memberId", otherId, "nickName", other == null ? "" : other.optString("nickName"),
                        "headProtrait", other == null ? "" : other.optString("headPortrait"),
                        "messageContent", message.optString("messageContent"), "createTime", message.optString("createTime"),
                        "modeTypeId", message.optString("modeTypeId"), "modeId", message.optString("modeId")));
            }
            JSONArray page = r.page(rows);
            return page.length() == 0 ? StubServer.json("success", false, "message", "暂无数据")
                    : StubServer.json("success", true, "memeberMessageList", page);
        });

        // ---- customer service ----
        server.on("addCustomerService", r -> {
            if (members.find(r.param("memberId", "")) == null) {
                return StubServer.json("success", false, "message", "请先登录");
            }
            if (r.param("content", "").trim().isEmpty()) {
                return StubServer.json("success", false, "message", "内容不能为空");
            }
            services.insert(StubServer.json("memberId", r.param("memberId"), "content", r.param("content"),
                    "msgType", r.param("msgType", ""), "generalId", r.param("generalId", r.param("msgGroundId", "")),
                    "customerServiceType", r.param("customerServiceType", "2"), "createTime", now()));
            return StubServer.json("success", true, "message", "提交成功");
        });

        server.on("selectAllCustomerService", r -> {
            List<JSONObject> rows = services.where("memberId", r.param("memberId", ""));
            java.util.Collections.reverse(rows);
            JSONArray page = r.page(rows);
            return page.length() == 0 ? StubServer.json("success", false, "message", "暂无数据")
                    : StubServer.json("success", true, "customerServiceList", page);
        });

        server.on("selectCustomerServiceById", r -> {
            JSONObject service = services.find(r.param("costomerServiceId", ""));
            if (service == null) {
                return StubServer.json("success", false, "message", "留言不存在");
            }
            JSONObject reply = new JSONObject(service.toString());
            reply.put("success", true);
            reply.put("msgTypeName", data.optJSONObject("msgTypeNames").optString(service.optString("msgType"), "其他"));
            reply.put("customerServiceReplyList",
                    new JSONArray(replies.where("customerServiceId", service.optString("costomerServiceId"))));
            return reply;
        });

        // ---- dynamics: attentionType 1 the member's own, 2 those of members the member follows ----
        server.on("selectMyDynamic", r -> {
            String memberId = r.param("memberId", "");
            Set<String> authors = "1".equals(r.param("attentionType")) ? Set.of(memberId)
                    : attentions.where("concernId", memberId).stream()
                    .map(a -> a.optString("concernedId")).collect(Collectors.toSet());
            JSONArray page = r.page(dynamics(server, authors));
            return page.length() == 0 ? StubServer.json("success", false, "message", "暂无数据")
                    : StubServer.json("success", true, "dynamicList", page);
        });

        // ---- collections (shops: collectionType 1) ----
        server.on("selectCollectByTypeAndMemberId", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject collection : collections.where(c -> r.param("memberId", "").equals(c.optString("memberId"))
                    && r.param("collectType", "1").equals(c.optString("collectionType")))) {
                JSONObject row = new JSONObject(collection.toString());
                JSONObject shop = r.server().table("shop").find(collection.optString("collectionInfoId"));
                if (shop != null) {
                    row.put("shopName", shop.optString("shopName")).put("shopAddress", shop.optString("addressDetail"))
                            .put("shopPic", shop.optString("shopSurfacePic")).put("pageView", shop.optString("pageView", "0"));
                }
                rows.add(row);
            }
            JSONArray page = r.page(rows);
            return page.length() == 0 ? StubServer.json("success", false, "message", "暂无数据")
                    : StubServer.json("success", true, "memberCollectionList", page);
        });

        server.on("addOrDeleteMemberCollection", r -> {
            String memberId = r.param("memberId", "");
            String infoId = r.param("collectionInfoId", "");
            if (members.find(memberId) == null) {
                return StubServer.json("success", false, "message", "请先登录");
            }
            JSONObject existing = collections.first(c -> memberId.equals(c.optString("memberId"))
                    && infoId.equals(c.optString("collectionInfoId")));
            String backId = "";
            String message;
            if (existing != null) {
                collections.delete(existing.opt("collectId"));
                message = "已取消收藏";
            } else {
                JSONObject row = collections.insert(StubServer.json("memberId", memberId, "collectionInfoId", infoId,
                        "shopId", infoId, "shopName", r.param("collectionContent", ""),
                        "collectionContent", r.param("collectionContent", ""),
                        "collectionType", r.param("collectionType", "1"), "createTime", now()));
                backId = row.optString("collectId");
                message = "收藏成功";
            }
            int count = collections.where("collectionInfoId", infoId).size();
            return StubServer.json("success", true, "message", message, "backCollectionId", backId,
                    "collectionCount", String.valueOf(count));
        });

        // ---- coupons and spending: tabTag 1 unused, 2 used, 3 expired ----
        server.on("selectRobGiftProductListForMember", r -> {
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            String tab = r.param("tabTag", "1");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject coupon : coupons.where("memberId", r.param("memberId", ""))) {
                boolean exchanged = "1".equals(coupon.optString("isExchanged"));
                boolean expired = coupon.optString("validityTime").compareTo(today) < 0;
                String couponTab = exchanged ? "2" : expired ? "3" : "1";
                if (couponTab.equals(tab)) {
                    rows.add(new JSONObject(coupon.toString()).put("todayDate", today));
                }
            }
            return StubServer.json("success", true, "robGiftProductList", r.page(rows));
        });

        server.on("selectCostRechargeHisList", r -> {
            JSONArray page = r.page(costs.where("memberId", r.param("memberId", "")));
            return page.length() == 0 ? StubServer.json("success", false, "message", "暂无数据")
                    : StubServer.json("success", true, "data", page);
        });

        // ---- joined groups, violation records ----
        server.on("selectJoinedGroups", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject person : groups.where("memberId", r.param("memberId", ""))) {
                // The members who joined and the owner, as the group's data counts them.
                rows.add(new JSONObject(person.toString()).put("groupMemberNum",
                        String.valueOf(groups.where("groupId", person.optString("groupId")).size() + 1)));
            }
            JSONArray page = r.page(rows);
            return page.length() == 0 && r.number("pagec", 1) == 1
                    ? StubServer.json("success", false, "message", "您暂未加入任何群组")
                    : StubServer.json("success", true, "data", page);
        });

        server.on("selectIndexBadRecordHis", r -> {
            JSONArray page = r.page(badRecords.where("memberId", r.param("memberId", "")));
            return page.length() == 0 ? StubServer.json("success", false, "message", "暂无数据")
                    : StubServer.json("success", true, "badRecordHisList", page);
        });

        // ---- help text, system banners ----
        server.on("selectIndexHelp", r -> StubServer.json("success", true, "helpContent", data.optString("helpContent")));

        // A tapped banner of any module opens this detail with only its id (bannerType is always 1),
        // so the modules' banner tables number their banners apart from each other and from these.
        server.on("selectBannerDetailsByIdAndType", r -> {
            JSONObject banner = banners.find(r.param("bannerId", ""));
            for (String module : new String[]{"communityBanner", "localBanner", "joinusAroundBanner", "shopBanner", "promotionBanner"}) {
                banner = banner != null ? banner : r.server().table(module).first("bannerId", r.param("bannerId", ""));
            }
            if (banner == null) {
                return StubServer.json("success", false, "message", "广告不存在");
            }
            return new JSONObject(banner.toString()).put("success", true);
        });
    }

    /**
     * What a dynamic shows of each kind of publication: dynamicType, its name, the table that the
     * publish endpoint writes, its id column, the text shown, the picture (a list's first; "list.key"
     * for a list of objects), and, where a row waits before it is listed, the state it is listed in.
     */
    private static final String[][] PUBLICATIONS = {
            {"1", "资讯", "businessInfo", "infoId", "title", "pics"},
            {"2", "生活", "liveRevelation", "liveReveId", "content", "pics"},
            {"3", "同城消息", "localInfo", "localInfoId", "content", "localInfoPicList.infoPicUrl"},
            {"4", "活动", "activitySide", "activitySideId", "title", "activitySidePic"},
            {"5", "约会", "friendsGroup", "friendsGroupId", "content", "pics"},
            {"6", "同城服务", "localService", "localServiceId", "title", "localServicePic"},
            {"7", "投资招商", "joinInvestment", "id", "title", "surfacePlot", "isChecked", "3"},
            {"8", "商家", "shop", "shopId", "shopName", "shopSurfacePic"},
            {"9", "促销", "salesPromotion", "id", "title", "surfacePlot"},
            {"10", "需求信息", "requirement", "msgGroundId", "content", "requirementPicList.requirementPicUrl"},
            {"11", "百科", "encyInfo", "infoId", "title", "pics"}};

    /** What these members published, newest first, in the shape of the dynamics list. */
    static List<JSONObject> dynamics(StubServer server, Set<String> authors) throws Exception {
        Table members = server.table("member", "memberId");
        List<JSONObject> rows = new ArrayList<>();
        for (String[] kind : PUBLICATIONS) {
            String[] picture = kind[5].split("\\.");
            for (JSONObject post : server.table(kind[2], kind[3]).where(p -> authors.contains(p.optString("memberId"))
                    && (kind.length == 6 || kind[7].equals(p.optString(kind[6]))))) {
                JSONArray pictures = post.optJSONArray(picture[0]);
                JSONObject author = members.find(post.optString("memberId"));
                rows.add(StubServer.json("dynamicId", kind[0] + "-" + post.optString(kind[3]), "dynamicType", kind[0],
                        "dynamicTypeName", kind[1], "dynamicToId", post.optString(kind[3]),
                        "dynamicContent", post.optString(kind[4]), "dynamicDes", "",
                        "dynamicPic", pictures == null ? post.optString(kind[5]) : pictures.length() == 0 ? ""
                                : picture.length > 1 ? pictures.getJSONObject(0).optString(picture[1]) : pictures.optString(0),
                        "isVideo", post.optString("videoUrl").isEmpty() ? "0" : "1",
                        "activityType", post.optString("activityType"), "createTime", post.optString("createTime"),
                        "nickName", author == null ? "" : author.optString("nickName"),
                        "headPortrait", author == null ? "" : author.optString("headPortrait")));
            }
        }
        rows.sort((a, b) -> b.optString("createTime").compareTo(a.optString("createTime")));
        return rows;
    }

    private static JSONObject area(Table areas, String type, String name) {
        return areas.first(a -> type.equals(a.optString("areaType")) && a.optString("areaName").equals(name));
    }

    private static JSONArray areaList(List<JSONObject> rows) {
        JSONArray list = new JSONArray();
        for (JSONObject row : rows) {
            list.put(StubServer.json("areaId", row.optString("areaId"), "areaName", row.optString("areaName"),
                    "areaType", row.optString("areaType")));
        }
        return list;
    }

    private static JSONObject follows(Table attentions, String concernId, String concernedId) {
        return attentions.first(a -> concernId.equals(a.optString("concernId"))
                && concernedId.equals(a.optString("concernedId")));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
