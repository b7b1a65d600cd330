/*
 * Stand-in for the backend's hub endpoints (see StubServer): home-page notices and banner pictures,
 * home-page ads by city, the information-square feed, login, the person centre's counts and
 * states, the base-info certification state and the latest version. Seed data:
 * stubs/server/data/hub.json. Tables (id column): systemMessage (messageId), homepagePic
 * (homepagePicId); it reads the other parts' member, attention, groupPerson, business,
 * localService, localInfo, localInfoTag, requirement, publicPageAd and area tables.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class HubApi {

    private HubApi() {
    }

    public static void register(StubServer server) throws Exception {
        Table messages = server.table("systemMessage", "messageId");
        Table pictures = server.table("homepagePic", "homepagePicId");
        Table members = server.table("member", "memberId");
        final JSONObject data = server.load("hub");

        // ---- home page ----
        server.on("selectIndexSystemMessage", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject m : messages.all()) {
                list.put(StubServer.json("messageId", m.opt("messageId"), "messageContent", m.optString("messageContent"),
                        "createTime", m.optString("createTime")));
            }
            return list.length() > 0 ? StubServer.json("success", true, "messageList", list)
                    : StubServer.json("success", false, "message", "暂无公告", "messageList", list);
        });
        server.on("selectHomePagePicList", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject p : pictures.all()) {
                list.put(StubServer.json("picUrl", p.optString("picUrl")));
            }
            return StubServer.json("success", true, "homepagePicList", list);
        });
        // Home-page ads shown (ppaStatus 2: paid) in the city and zone.
        server.on("selectPublicPageAdListByCity", r -> {
            Table areas = server.table("area", "areaId");
            JSONArray list = new JSONArray();
            for (JSONObject ad : server.table("publicPageAd", "ppaId").all()) {
                if ("2".equals(ad.optString("ppaStatus"))
                        && areaName(areas, ad.optString("cityId")).equals(r.param("cityName", ""))
                        && areaName(areas, ad.optString("zoneId")).equals(r.param("zoneName", ""))) {
                    list.put(StubServer.json("ppaId", ad.opt("ppaId"), "shopName", ad.optString("activityTheme"),
                            "pageaAdPricture", ad.optString("pageaAdPricture"), "activityTime", ad.optString("activityTime")));
                }
            }
            return list.length() > 0 ? StubServer.json("success", true, "publicPageAdList", list)
                    : StubServer.json("success", false, "message", "暂无推荐");
        });

        // ---- information square: requirements (1), system notices (2), city messages (3), posts (4) ----
        server.on("selectMsgGroundByArea", r -> {
            Table areas = server.table("area", "areaId");
            Table tags = server.table("localInfoTag", "tagId");
            Table attentions = server.table("attention", "attentionId");
            String memberId = r.param("memberId", "");
            String cityName = r.param("cityName", "");
            String zoneName = r.param("zoneName", "");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject q : server.table("requirement", "msgGroundId").all()) {
                if (inArea(q.optString("cityName"), q.optString("zoneName"), cityName, zoneName)) {
                    rows.add(feedRow(members, tags, attentions, memberId, q.optString("msgType", "1"), q, q.opt("msgGroundId"), "",
                            q.optJSONArray("requirementPicList"),
                            "requirementPicId", "requirementPicUrl"));
                }
            }
            for (JSONObject m : messages.all()) {
                rows.add(StubServer.json("msgType", "2", "msgInfo", m.optString("messageContent"), "toId", m.opt("messageId"),
                        "createTime", m.optString("createTime"), "msgGroundPicList", new JSONArray()));
            }
            for (JSONObject info : server.table("localInfo", "localInfoId").all()) {
                if (inArea(info.optString("cityName"), info.optString("zoneName"), cityName, zoneName)) {
                    rows.add(feedRow(members, tags, attentions, memberId, "3", info, "", info.opt("localInfoId"), info.optJSONArray("localInfoPicList"),
                            "infoPicId", "infoPicUrl"));
                }
            }
            rows.sort((a, b) -> b.optString("createTime").compareTo(a.optString("createTime")));
            JSONObject banner = server.table("systemBanner", "bannerId").first("bannerPosition", r.param("bannerPosition", ""));
            return StubServer.json("success", true, "message", "暂无信息", "msgGroundList", r.page(rows),
                    "banner", banner == null ? new JSONObject() : StubServer.json("bannerPic", banner.optString("bannerPic"),
                            "bannerId", banner.opt("bannerId"), "isSystem", banner.optString("isSystem"),
                            "bannerType", banner.optString("bannerType")));
        });

        // ---- login: -1 unknown phone, 0 wrong password, -2 stopped account, 1 the member ----
        server.on("memberLogin", r -> {
            JSONObject member = members.first("mobilePhone", r.param("mobilePhone", ""));
            if (member == null) {
                return StubServer.json("success", "-1", "message", "该手机号未注册");
            }
            if (!member.optString("password").equals(r.param("password", ""))) {
                return StubServer.json("success", "0", "message", "手机号或密码错误");
            }
            if ("1".equals(member.optString("isStop"))) {
                return StubServer.json("success", "-2", "message", "该账号已停用");
            }
            member.put("lastLoginTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            member.put("deviceId", r.param("deviceId", ""));
            JSONObject reply = new JSONObject(member.toString());
            reply.remove("password");
            for (String key : new String[]{"isBannedPost", "isStop", "memberType", "businessId"}) {
                reply.put(key, member.optString(key));
            }
            return reply.put("success", "1").put("message", "登录成功");
        });

        // ---- person centre ----
        server.on("selectLikeGroupDynamicNum", r -> {
            String memberId = r.param("memberId", "");
            Table attentions = server.table("attention", "attentionId");
            return StubServer.json("success", true,
                    "concernIdNum", attentions.where("concernId", memberId).size(),
                    "concernedIdNum", attentions.where("concernedId", memberId).size(),
                    "groupNum", server.table("groupPerson", "groupPersonId").where("memberId", memberId).size(),
                    "dynamicNum", AccountApi.dynamics(server, java.util.Set.of(memberId)).size());
        });
        // The member's latest city service and its check state.
        server.on("selectIndexMyServiceStatus", r -> {
            List<JSONObject> mine = server.table("localService", "localServiceId").where("memberId", r.param("memberId", ""));
            if (mine.isEmpty()) {
                return StubServer.json("success", false, "message", "暂无本地服务");
            }
            JSONObject last = mine.get(mine.size() - 1);
            return StubServer.json("success", true, "localServiceId", last.opt("localServiceId"),
                    "localServiceIsChecked", last.optString("isChecked"),
                    "feedbackInformation", last.optString("feedbackInformation"));
        });
        // Certification for the profile: 0 none, 1 certified (checkStatus 2), 2 under review (1), 3 returned.
        server.on("selectBusinessByMemberId", r -> {
            JSONObject business = server.table("business", "businessId").first("memberId", r.param("memberId", ""));
            if (business == null) {
                return StubServer.json("success", "0", "message", "未认证");
            }
            String status = business.optString("checkStatus");
            String success = "2".equals(status) ? "1" : "1".equals(status) ? "2" : "3";
            return StubServer.json("success", success, "message", business.optString("checkStatusName"),
                    "bussinessId", business.opt("businessId"));
        });

        // ---- update check ----
        server.on("getLatestVersionNumber", r -> {
            JSONObject latest = data.getJSONObject("latestVersion");
            return StubServer.json("success", true, "versionCode", latest.opt("versionCode"),
                    "uploadContent", latest.optString("uploadContent"));
        });
    }

    private static boolean inArea(String rowCity, String rowZone, String cityName, String zoneName) {
        return (cityName.isEmpty() || cityName.equals(rowCity)) && (zoneName.isEmpty() || zoneName.equals(rowZone));
    }

    private static String areaName(Table areas, String areaId) {
        JSONObject area = areas.find(areaId);
        return area == null ? "" : area.optString("areaName");
    }

    /** One feed row as InformationFragment reads it; pictures renamed to msgGroundPicId/msgGroundPicUrl. */
    private static JSONObject feedRow(Table members, Table tags, Table attentions, String viewerId, String msgType, JSONObject row,
                                      Object msgGroundId, Object toId, JSONArray pics, String picIdKey, String picUrlKey)
            throws Exception {
        JSONObject poster = members.find(row.optString("memberId"));
        JSONObject tag = tags.find(row.optString("localInfoTagId"));
        String posterId = row.optString("memberId");
        JSONObject attention = attentions.first(a -> viewerId.equals(a.optString("concernId"))
                && posterId.equals(a.optString("concernedId")));
        JSONArray list = new JSONArray();
        for (int i = 0; pics != null && i < pics.length(); i++) {
            JSONObject pic = pics.optJSONObject(i);
            list.put(StubServer.json("msgGroundPicId", pic.opt(picIdKey), "msgGroundPicUrl", pic.optString(picUrlKey)));
        }
        return StubServer.json("msgType", msgType, "memberId", row.optString("memberId"), "msgGroundId", msgGroundId,
                "toId", toId, "nickName", poster == null ? "" : poster.optString("nickName"),
                "headPortrait", poster == null ? "" : poster.optString("headPortrait"),
                "mobilePhone", poster == null ? "" : poster.optString("mobilePhone"),
                "msgInfo", row.optString("content"), "createTime", row.optString("createTime"),
                "tagName", tag == null ? "" : tag.optString("tagName"),
                "attentionId", attention == null ? "" : attention.optString("attentionId"),
                "isHideAttention", viewerId.equals(row.optString("memberId")), "msgGroundPicList", list);
    }
}
