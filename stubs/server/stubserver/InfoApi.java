/*
 * Stand-in for the backend's info endpoints (see StubServer): city messages (local info) and
 * requirements with their tags, comments and replies; city services with their types, template
 * items, likes, comments, edits and bought labels; the information-square post. Seed data:
 * stubs/server/data/info.json.
 * Tables (id column): localInfoTag (tagId; infoType "3" city message, "1" requirement),
 * localInfo (localInfoId), requirement (msgGroundId; square posts too), localComment
 * (commentId; targetType info / requirement / service, targetId), localReply (replyId; commentId),
 * localServiceType (id; upTypeId "0" for the upper types), localService (localServiceId),
 * localServiceItem (itemId; localServiceId, position 1..9: texts at 1, 2, 3, 5, 7, 9, pictures at
 * 4, 6, 8), localServiceLike (likeRecordId), localServiceTag (tagId), localServiceTagPayHis,
 * localBanner (bannerId; bannerPosition, bannerType 1 big / 2 small).
 * Members, areas and follows are the account part's tables (member, area, attention).
 * There is no operator: what a member publishes is stored approved and listed at once.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public final class InfoApi {

    private static final int[] TEXT_POSITIONS = {1, 2, 3, 5, 7, 9};

    private InfoApi() {
    }

    public static void register(StubServer server) throws Exception {
        Table tags = server.table("localInfoTag", "tagId");
        Table infos = server.table("localInfo", "localInfoId");
        Table requirements = server.table("requirement", "msgGroundId");
        Table comments = server.table("localComment", "commentId");
        Table replies = server.table("localReply", "replyId");
        Table types = server.table("localServiceType", "id");
        Table services = server.table("localService", "localServiceId");
        Table items = server.table("localServiceItem", "itemId");
        Table likes = server.table("localServiceLike", "likeRecordId");
        Table serviceTags = server.table("localServiceTag", "tagId");
        Table payHis = server.table("localServiceTagPayHis");
        Table banners = server.table("localBanner", "bannerId");
        Table members = server.table("member", "memberId");
        Table areas = server.table("area", "areaId");
        Table attentions = server.table("attention", "attentionId");
        server.load("info");

        // ---- tags ----
        server.on("selectScreenLocalInfoTag", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject tag : tags.where("infoType", "3")) {
                list.put(StubServer.json("tagId", tag.opt("tagId"), "tagName", tag.optString("tagName")));
            }
            return StubServer.json("success", true, "jsonArrayForLocalInfoTag", list);
        });

        // A tag is usable while the member has no post under it (infoType 3: city messages,
        // 1: requirements).
        server.on("selectLocalInfoTag", r -> {
            String infoType = r.param("infoType", "3");
            String memberId = r.param("memberId", "");
            Table posts = "1".equals(infoType) ? requirements : infos;
            JSONArray list = new JSONArray();
            for (JSONObject tag : tags.where("infoType", infoType)) {
                String tagId = tag.optString("tagId");
                boolean used = posts.first(p -> memberId.equals(p.optString("memberId"))
                        && tagId.equals(p.optString("localInfoTagId"))) != null;
                list.put(StubServer.json("localInfoTagId", tag.opt("tagId"),
                        "localInfoTagName", tag.optString("tagName"), "isUsed", !used));
            }
            return StubServer.json("success", true, "localInfoTagList", list);
        });

        // ---- city messages ----
        server.on("selectByIdIsBannedPost", r -> {
            JSONObject member = members.find(r.param("memberId", ""));
            if (member != null && "1".equals(member.optString("isBannedPost"))) {
                return StubServer.json("success", "1", "message", "您已被禁言，暂时不能发布信息");
            }
            return StubServer.json("success", "0", "message", "");
        });

        server.on("insertLocalInfo", r -> {
            JSONObject member = members.find(r.param("memberId", ""));
            if (member == null) {
                return StubServer.json("success", "0", "message", "请先登录");
            }
            JSONObject tag = tags.find(r.param("localInfoTagId", ""));
            if (tag == null || r.param("content", "").trim().isEmpty()) {
                return StubServer.json("success", "0", "message", "请选择类别并填写内容");
            }
            JSONArray pics = new JSONArray();
            for (Request.Upload upload : r.files("localPicList")) {
                pics.put(StubServer.json("infoPicId", pics.length() + 1, "infoPicUrl", upload.url));
            }
            infos.insert(StubServer.json("localInfoTagId", tag.opt("tagId"), "memberId", member.opt("memberId"),
                    "memberType", r.param("memberType", ""), "phone", r.param("phone", ""),
                    "content", r.param("content"), "provinceId", r.param("provinceId", ""),
                    "cityName", areaName(areas, r.param("cityId", "")), "zoneName", areaName(areas, r.param("zoneId", "")),
                    "createTime", now(), "localInfoPicList", pics));
            return StubServer.json("success", "1", "message", "发布成功");
        });

        server.on("selectLocalInfo", r -> {
            String tagId = r.param("localInfoTagId", "");
            String memberId = r.param("memberId", "");
            List<JSONObject> rows = newestFirst(infos.where(p -> (tagId.isEmpty() || tagId.equals(p.optString("localInfoTagId")))
                    && inArea(p, r)));
            JSONArray list = new JSONArray();
            JSONArray page = r.page(rows);
            for (int i = 0; i < page.length(); i++) {
                JSONObject info = page.getJSONObject(i);
                JSONObject author = member(members, info.optString("memberId"));
                JSONObject follow = attentions.first(a -> memberId.equals(a.optString("concernId"))
                        && info.optString("memberId").equals(a.optString("concernedId")));
                list.put(StubServer.json("localInfoId", info.opt("localInfoId"), "memberId", info.opt("memberId"),
                        "nickname", author.optString("nickName"), "createTime", info.optString("createTime"),
                        "headPortrait", author.optString("headPortrait"), "phone", info.optString("phone"),
                        "content", info.optString("content"),
                        "attentionId", follow == null ? "" : follow.optString("attentionId"),
                        "isHideAttention", memberId.equals(info.optString("memberId")),
                        "commentNum", String.valueOf(comments.where(c -> "info".equals(c.optString("targetType"))
                                && info.optString("localInfoId").equals(c.optString("targetId"))).size()),
                        "tagName", tagName(tags, info.optString("localInfoTagId")),
                        "localInfoPicList", info.optJSONArray("localInfoPicList")));
            }
            return StubServer.json("success", true, "message", list.length() == 0 ? "暂无数据" : "",
                    "localInfoList", list, "bannerPicList", bannerList(banners, r.param("bannerPosition", "3")));
        });

        server.on("selectLocalInfoById", r -> {
            JSONObject info = infos.find(r.param("localInfoId", ""));
            if (info == null) {
                return StubServer.json("success", false, "message", "该信息不存在");
            }
            JSONObject author = member(members, info.optString("memberId"));
            return StubServer.json("success", true, "content", info.optString("content"),
                    "createTime", info.optString("createTime"),
                    "localInfoTagName", tagName(tags, info.optString("localInfoTagId")),
                    "nickname", author.optString("nickName"), "mobilePhone", info.optString("phone"),
                    "localInfoPicList", info.optJSONArray("localInfoPicList"));
        });

        server.on("selectLocalComment", r -> commentPage(r, comments, replies, members, "info",
                r.param("localInfoId", ""), "localInfoCommentReplyList"));
        server.on("insertInfoComment", r -> insertComment(r, comments, members, infos, "info",
                r.param("localInfoId", ""), r.param("conmentContent", "")));
        server.on("insertLocalCommentReply", r -> insertReply(r, comments, replies, members));

        // ---- requirements ----
        server.on("insertDemandRelease", r -> {
            JSONObject member = members.find(r.param("memberId", ""));
            if (member == null) {
                return StubServer.json("success", "0", "message", "请先登录");
            }
            JSONObject tag = tags.find(r.param("localInfoTagId", ""));
            if (tag == null || r.param("content", "").trim().isEmpty()) {
                return StubServer.json("success", "0", "message", "请选择类别并填写内容");
            }
            JSONArray pics = requirementPics(r);
            requirements.insert(StubServer.json("localInfoTagId", tag.opt("tagId"), "memberId", member.opt("memberId"),
                    "content", r.param("content"), "phone", member.optString("mobilePhone"),
                    "cityName", areaName(areas, r.param("cityId", "")), "zoneName", areaName(areas, r.param("zoneId", "")),
                    "createTime", now(), "requirementPicList", pics));
            return StubServer.json("success", "1", "message", "发布成功");
        });

        server.on("selectRequirementById", r -> {
            JSONObject requirement = requirements.find(r.param("msgGroundId", ""));
            if (requirement == null) {
                return StubServer.json("success", false, "message", "该需求不存在");
            }
            JSONObject author = member(members, requirement.optString("memberId"));
            return StubServer.json("success", true, "content", requirement.optString("content"),
                    "createTime", requirement.optString("createTime"),
                    "tagName", tagName(tags, requirement.optString("localInfoTagId")),
                    "nickname", author.optString("nickName"), "mobilePhone", requirement.optString("phone"),
                    "requirementPicList", requirement.optJSONArray("requirementPicList"));
        });

        server.on("selectRequirementComment", r -> commentPage(r, comments, replies, members, "requirement",
                r.param("msgGroundId", ""), "requirementCommentReplyList"));
        server.on("insertRequirementComment", r -> insertComment(r, comments, members, requirements, "requirement",
                r.param("msgGroundId", ""), r.param("conmentContent", "")));
        server.on("insertRequirementCommentReply", r -> insertReply(r, comments, replies, members));

        // ---- information square post ----
        server.on("insertMsgGround", r -> {
            JSONObject member = members.find(r.param("memberId", ""));
            if (member == null) {
                return StubServer.json("success", "0", "message", "请先登录");
            }
            if (r.param("content", "").trim().isEmpty() && r.files("msgGroundPicList").isEmpty()) {
                return StubServer.json("success", "0", "message", "请填写内容");
            }
            // Square posts (type 4) open in the requirement detail by msgGroundId, so they share
            // the requirement table and its ids.
            JSONArray pics = requirementPics(r);
            requirements.insert(StubServer.json("msgType", "4", "memberId", member.opt("memberId"),
                    "content", r.param("content", ""), "phone", member.optString("mobilePhone"),
                    "cityName", areaName(areas, r.param("cityId", "")), "zoneName", areaName(areas, r.param("zoneId", "")),
                    "validityTime", r.param("validityTime", ""), "memberType", r.param("memberType", ""),
                    "requirementPicList", pics, "createTime", now()));
            return StubServer.json("success", "1", "message", "发布成功");
        });

        // ---- city service types and lists ----
        server.on("selectLocalServiceTypeById", r -> {
            String upTypeId = r.param("upTypeId", "0");
            JSONArray list = new JSONArray();
            for (JSONObject type : types.where("upTypeId", upTypeId)) {
                list.put(StubServer.json("id", type.opt("id"), "typeName", type.optString("typeName")));
            }
            return StubServer.json("success", list.length() > 0, "LocalServiceTypeList", list);
        });

        server.on("selectLocalServiceEntrancePage", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject upType : types.where("upTypeId", "0")) {
                JSONArray typeList = new JSONArray();
                for (JSONObject type : types.where("upTypeId", upType.optString("id"))) {
                    typeList.put(StubServer.json("typeId", type.opt("id"), "typeName", type.optString("typeName"),
                            "typePic", type.optString("typePic")));
                }
                list.put(StubServer.json("upTypeId", upType.opt("id"), "upTypeName", upType.optString("typeName"),
                        "typeList", typeList));
            }
            return StubServer.json("success", true, "jsonArrayLocalServiceType", list,
                    "jsonArrayForBannerAreaPosition", bannerList(banners, r.param("bannerPosition", "6")));
        });

        // sort: 1 by popularity (page views), 2 by distance, 3 recommended (a bought label first).
        server.on("selectAllLocalService", r -> {
            String typeId = r.param("localServiceTypeId", "");
            double lat = number(r.param("userLatitude", ""));
            double lng = number(r.param("userLongitude", ""));
            List<JSONObject> rows = newestFirst(services.where(s -> typeId.equals(s.optString("localServiceTypeId"))
                    && inArea(s, r)));
            String sort = r.param("sort", "");
            if ("1".equals(sort)) {
                rows.sort(Comparator.comparingInt((JSONObject s) -> s.optInt("pageView")).reversed());
            } else if ("2".equals(sort)) {
                rows.sort(Comparator.comparingDouble(s -> distance(lat, lng, s)));
            } else if ("3".equals(sort)) {
                rows.sort(Comparator.comparing((JSONObject s) -> s.optString("tagEndTime").isEmpty()));
            }
            JSONArray list = new JSONArray();
            JSONArray page = r.page(rows);
            for (int i = 0; i < page.length(); i++) {
                JSONObject s = page.getJSONObject(i);
                double km = distance(lat, lng, s);
                list.put(StubServer.json("localServiceId", s.opt("localServiceId"), "title", s.optString("title"),
                        "distance", Double.isNaN(km) || Double.isInfinite(km) ? "" : String.format("%.1f千米", km),
                        "detailAddress", s.optString("detailAddress"),
                        "commentNum", String.valueOf(serviceComments(comments, s).size()),
                        "pageView", s.optString("pageView", "0"), "localServicePic", s.optString("localServicePic"),
                        "phone", s.optString("phone"), "tagName", s.optString("tagName"),
                        "isBusinessGradeType", s.optBoolean("isBusinessGradeType"),
                        "memberType", s.optString("memberType")));
            }
            JSONArray banner = bannerList(banners, r.param("bannerPosition", "6"));
            return StubServer.json("success", true, "message", list.length() == 0 ? "暂无数据" : "",
                    "localServiceList", list,
                    "banner", banner.length() > 0 ? banner.getJSONObject(0) : new JSONObject());
        });

        // ---- one city service ----
        server.on("slectLocalServiceById", r -> {
            JSONObject s = services.find(r.param("localServiceId", ""));
            if (s == null) {
                return StubServer.json("success", false, "message", "该服务不存在");
            }
            if ("1".equals(r.param("isPageView"))) {
                s.put("pageView", s.optInt("pageView") + 1);
            }
            String memberId = r.param("memberId", "");
            JSONObject like = likes.first(l -> memberId.equals(l.optString("memberId"))
                    && s.optString("localServiceId").equals(l.optString("localServiceId")));
            JSONArray itemList = new JSONArray();
            List<JSONObject> rows = items.where("localServiceId", s.opt("localServiceId"));
            rows.sort(Comparator.comparingInt(i -> i.optInt("position")));
            for (JSONObject item : rows) {
                itemList.put(StubServer.json("itemId", item.opt("itemId"), "positionContent", item.optString("positionContent")));
            }
            JSONObject reply = new JSONObject(s.toString());
            reply.put("success", true);
            reply.put("likeNum", String.valueOf(likes.where("localServiceId", s.opt("localServiceId")).size()));
            reply.put("likeRecordId", like == null ? "" : like.optString("likeRecordId"));
            reply.put("typeName", typeName(types, s.optString("localServiceTypeId")));
            reply.put("localServiceTempItemList", itemList);
            return reply;
        });

        server.on("addOrDeleteLocalServiceLike", r -> {
            String memberId = r.param("memberId", "");
            String serviceId = r.param("localServiceId", "");
            if (members.find(memberId) == null) {
                return StubServer.json("success", false, "message", "请先登录");
            }
            JSONObject like = likes.first(l -> memberId.equals(l.optString("memberId"))
                    && serviceId.equals(l.optString("localServiceId")));
            if (like != null) {
                likes.delete(like.opt("likeRecordId"));
                return StubServer.json("success", true, "message", "已取消点赞");
            }
            if (services.find(serviceId) == null) {
                return StubServer.json("success", false, "message", "该服务不存在");
            }
            likes.insert(StubServer.json("memberId", memberId, "localServiceId", serviceId, "createTime", now()));
            return StubServer.json("success", true, "message", "点赞成功");
        });

        server.on("selectLocalServiceComment", r -> commentPage(r, comments, replies, members, "service",
                r.param("localServiceId", ""), "localServiceCommentReplyList"));
        server.on("insertLocalServiceComment", r -> insertComment(r, comments, members, services, "service",
                r.param("localServiceId", ""), r.param("commentContent", "")));
        server.on("insertLocalServiceReply", r -> insertReply(r, comments, replies, members));

        // ---- publish and edit a city service ----
        // Answers success as the client version reads it: the newer screens send memberType and
        // test "1", the older ones test true.
        server.on("insertNewAllLocalService", r -> {
            Object ok = r.params().containsKey("memberType") ? "1" : Boolean.TRUE;
            Object failed = r.params().containsKey("memberType") ? "0" : Boolean.FALSE;
            JSONObject member = members.find(r.param("memberId", ""));
            if (member == null) {
                return StubServer.json("success", failed, "message", "请先登录");
            }
            if (r.param("title", "").isEmpty() || types.find(r.param("localServiceTypeId", "")) == null) {
                return StubServer.json("success", failed, "message", "请填写服务标题并选择服务类别");
            }
            JSONObject s = insertService(r, services, member);
            List<String> texts = r.params("positionContentList");
            List<Request.Upload> pics = r.files("positionContentFileList");
            List<String> picIndexes = r.params("positionImgList");
            for (int i = 0; i < TEXT_POSITIONS.length; i++) {
                putItem(items, s, TEXT_POSITIONS[i], i < texts.size() ? texts.get(i) : "");
            }
            for (int i = 0; i < 3; i++) {
                putItem(items, s, 4 + 2 * i, "");
            }
            for (int i = 0; i < pics.size(); i++) {
                int position = i < picIndexes.size() ? Integer.parseInt(picIndexes.get(i)) + 1 : 4 + 2 * i;
                putItem(items, s, position, pics.get(i).url);
            }
            return StubServer.json("success", ok, "message", "发布成功");
        });

        server.on("insertNewLocalService", r -> {
            JSONObject member = members.find(r.param("memberId", ""));
            if (member == null) {
                return StubServer.json("success", "0", "message", "请先登录");
            }
            if (r.param("title", "").isEmpty() || types.find(r.param("localServiceTypeId", "")) == null) {
                return StubServer.json("success", "0", "message", "请填写服务标题并选择服务类别");
            }
            insertService(r, services, member);
            return StubServer.json("success", "1", "message", "发布成功");
        });

        server.on("updateNewLocalSerice", r -> {
            JSONObject s = services.find(r.param("localServiceId", ""));
            if (s == null || !s.optString("memberId").equals(r.param("memberId", ""))) {
                return StubServer.json("success", false, "message", "修改失败");
            }
            for (String key : new String[]{"title", "businessHoursStart", "businessHoursEnd", "unit",
                    "provinceName", "cityName", "zoneName", "detailAddress"}) {
                if (r.param(key) != null) {
                    s.put(key, r.param(key));
                }
            }
            if (types.find(r.param("localServiceTypeId", "")) != null) {
                s.put("localServiceTypeId", r.param("localServiceTypeId"));
            }
            if (!r.param("userLatitude", "").isEmpty()) {
                s.put("latitude", r.param("userLatitude"));
                s.put("longitude", r.param("userLongitude", ""));
            }
            if (r.file("localServiceImage") != null) {
                s.put("localServicePic", r.file("localServiceImage").url);
            }
            return StubServer.json("success", true, "message", "修改成功");
        });

        server.on("selectLocalServiceByServiceId", r -> {
            JSONObject s = services.find(r.param("serviceId", ""));
            if (s == null) {
                return StubServer.json("success", false, "message", "该服务不存在");
            }
            return StubServer.json("success", true, "title", s.optString("title"), "address", s.optString("detailAddress"),
                    "typeName", typeName(types, s.optString("localServiceTypeId")), "phone", s.optString("phone"),
                    "tagEndTime", s.optString("tagEndTime"), "businessId", s.optString("businessId"));
        });

        // flag 1: title, 2: address and place, 3: phone.
        server.on("updaeLocalService", r -> {
            JSONObject s = services.find(r.param("serviceId", ""));
            if (s == null) {
                return StubServer.json("success", false, "message", "该服务不存在");
            }
            String flag = r.param("flag", "");
            if ("1".equals(flag) && !r.param("title", "").isEmpty()) {
                s.put("title", r.param("title"));
            } else if ("2".equals(flag) && !r.param("detailAddress", "").isEmpty()) {
                for (String key : new String[]{"provinceName", "cityName", "zoneName", "longitude", "latitude", "detailAddress"}) {
                    s.put(key, r.param(key, ""));
                }
            } else if ("3".equals(flag)) {
                if (!r.param("phone", "").matches("1\\d{10}")) {
                    return StubServer.json("success", false, "message", "请填写正确的手机号码");
                }
                s.put("phone", r.param("phone"));
            } else {
                return StubServer.json("success", false, "message", "修改失败");
            }
            return StubServer.json("success", true, "message", "修改成功");
        });

        // Texts fill positions 1, 2, 3, 5, 7, 9 in order; each new picture goes to the position
        // named beside it in lsItemPicPositionList.
        server.on("updateLocalServiceItemItem", r -> {
            JSONObject s = services.find(r.param("localServiceId", ""));
            if (s == null) {
                return StubServer.json("success", false, "message", "该服务不存在");
            }
            List<String> texts = r.params("lsItemTextList");
            for (int i = 0; i < TEXT_POSITIONS.length && i < texts.size(); i++) {
                putItem(items, s, TEXT_POSITIONS[i], texts.get(i));
            }
            List<Request.Upload> pics = r.files("lsItemPicList");
            List<String> positions = r.params("lsItemPicPositionList");
            for (int i = 0; i < pics.size() && i < positions.size(); i++) {
                putItem(items, s, Integer.parseInt(positions.get(i)), pics.get(i).url);
            }
            for (int position = 4; position <= 8; position += 2) {
                if (item(items, s, position) == null) {
                    putItem(items, s, position, "");
                }
            }
            return StubServer.json("success", true, "message", "修改成功");
        });

        // ---- service labels (paid) ----
        server.on("selectLocalServiceTagList", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject tag : serviceTags.all()) {
                list.put(tag);
            }
            return StubServer.json("success", list.length() > 0, "message", list.length() == 0 ? "暂无数据" : "", "tagList", list);
        });
        server.on("addLocalServiceTagPayHis", r -> payLabel(r, services, payHis));
        server.on("renewLocalServiceTagPayHis", r -> payLabel(r, services, payHis));
    }

    private static JSONObject insertService(Request r, Table services, JSONObject member) throws Exception {
        Request.Upload pic = r.file("localServiceImage");
        return services.insert(StubServer.json("title", r.param("title"), "localServicePic", pic == null ? "" : pic.url,
                "localServiceTypeId", r.param("localServiceTypeId"),
                "businessHoursStart", r.param("businessHoursStart", ""), "businessHoursEnd", r.param("businessHoursEnd", ""),
                "chargingStandard", r.param("chargingStandard", ""), "unit", r.param("unit", ""),
                "phone", r.param("phone", ""), "detailAddress", r.param("detailAddress", ""),
                "memberId", member.opt("memberId"), "memberType", r.param("memberType", member.optString("memberType")),
                "businessId", r.param("businessId", member.optString("businessId")),
                "latitude", r.param("userLatitude", ""), "longitude", r.param("userLongitude", ""),
                "provinceName", r.param("provinceName", ""), "cityName", r.param("cityName", ""),
                "zoneName", r.param("zoneName", ""), "createTime", now(), "pageView", 0, "tagName", "",
                "tagEndTime", "", "isBusinessGradeType", !r.param("businessId", member.optString("businessId")).isEmpty(),
                "isChecked", "1"));
    }

    private static JSONObject item(Table items, JSONObject s, int position) {
        return items.first(i -> s.optString("localServiceId").equals(i.optString("localServiceId"))
                && i.optInt("position") == position);
    }

    private static void putItem(Table items, JSONObject s, int position, String content) throws Exception {
        JSONObject item = item(items, s, position);
        if (item == null) {
            items.insert(StubServer.json("localServiceId", s.opt("localServiceId"), "position", position,
                    "positionContent", content));
        } else {
            item.put("positionContent", content);
        }
    }

    private static JSONObject payLabel(Request r, Table services, Table payHis) throws Exception {
        JSONObject s = services.find(r.param("localServiceId", ""));
        if (s == null) {
            return StubServer.json("success", false, "message", "该服务不存在");
        }
        int months = (int) r.number("payNum", 1);
        payHis.insert(StubServer.json("memberId", r.param("memberId", ""), "localServiceId", s.opt("localServiceId"),
                "tagId", r.param("tagId", ""), "tagName", r.param("tagName", ""), "tagType", r.param("tagType", ""),
                "payNum", months, "totalPrice", r.param("totalPrice", ""), "rechargeType", r.param("rechargeType", ""),
                "serialNumber", r.param("serialNumber", ""), "createTime", now()));
        java.util.Calendar end = java.util.Calendar.getInstance();
        end.add(java.util.Calendar.MONTH, months);
        s.put("tagName", r.param("tagName", ""));
        s.put("tagEndTime", new SimpleDateFormat("yyyy-MM-dd").format(end.getTime()));
        return StubServer.json("success", true, "message", "购买成功");
    }

    private static JSONObject commentPage(Request r, Table comments, Table replies, Table members,
                                          String targetType, String targetId, String listKey) throws Exception {
        List<JSONObject> rows = newestFirst(comments.where(c -> targetType.equals(c.optString("targetType"))
                && targetId.equals(c.optString("targetId"))));
        JSONArray page = r.page(rows);
        if (page.length() == 0) {
            return StubServer.json("success", false, "message", "暂无评论");
        }
        JSONArray list = new JSONArray();
        for (int i = 0; i < page.length(); i++) {
            JSONObject comment = page.getJSONObject(i);
            JSONObject author = member(members, comment.optString("memberId"));
            JSONArray replyList = new JSONArray();
            for (JSONObject reply : replies.where("commentId", comment.opt("commentId"))) {
                replyList.put(StubServer.json("replierId", reply.optString("replierId"),
                        "repleyNickName", member(members, reply.optString("replierId")).optString("nickName"),
                        "replyContent", reply.optString("replyContent")));
            }
            list.put(StubServer.json("commentId", comment.optString("commentId"), "memberId", comment.optString("memberId"),
                    "nickName", author.optString("nickName"), "headProtrait", author.optString("headPortrait"),
                    "createTime", comment.optString("createTime"), "commentContent", comment.optString("commentContent"),
                    "commentReplyList", replyList));
        }
        return StubServer.json("success", true, listKey, list);
    }

    private static JSONObject insertComment(Request r, Table comments, Table members, Table targets,
                                            String targetType, String targetId, String content) throws Exception {
        if (members.find(r.param("memberId", "")) == null) {
            return StubServer.json("success", false, "message", "请先登录");
        }
        if (targets.find(targetId) == null) {
            return StubServer.json("success", false, "message", "该信息不存在");
        }
        if (content.trim().isEmpty()) {
            return StubServer.json("success", false, "message", "评论内容不能为空");
        }
        comments.insert(StubServer.json("targetType", targetType, "targetId", targetId,
                "memberId", r.param("memberId"), "commentContent", content, "createTime", now()));
        return StubServer.json("success", true, "message", "评论成功");
    }

    private static JSONObject insertReply(Request r, Table comments, Table replies, Table members) throws Exception {
        if (members.find(r.param("memberId", "")) == null) {
            return StubServer.json("success", false, "message", "请先登录");
        }
        if (comments.find(r.param("commentId", "")) == null) {
            return StubServer.json("success", false, "message", "该评论不存在");
        }
        if (r.param("replyContent", "").trim().isEmpty()) {
            return StubServer.json("success", false, "message", "回复内容不能为空");
        }
        replies.insert(StubServer.json("commentId", r.param("commentId"), "replierId", r.param("memberId"),
                "replyContent", r.param("replyContent"), "createTime", now()));
        return StubServer.json("success", true, "message", "回复成功");
    }

    private static List<JSONObject> serviceComments(Table comments, JSONObject s) {
        return comments.where(c -> "service".equals(c.optString("targetType"))
                && s.optString("localServiceId").equals(c.optString("targetId")));
    }

    /** Rows in the requested city and zone; an empty city or zone does not filter. */
    private static boolean inArea(JSONObject row, Request r) {
        String city = r.param("cityName", "");
        String zone = r.param("zoneName", "");
        return (city.isEmpty() || city.equals(row.optString("cityName")))
                && (zone.isEmpty() || zone.equals(row.optString("zoneName")));
    }

    private static JSONArray bannerList(Table banners, String position) {
        JSONArray list = new JSONArray();
        for (JSONObject banner : banners.where("bannerPosition", position)) {
            list.put(StubServer.json("bannerId", banner.opt("bannerId"), "bannerPic", banner.optString("bannerPic"),
                    "isSystem", banner.optString("isSystem"), "bannerType", banner.optString("bannerType")));
        }
        return list;
    }

    private static JSONObject member(Table members, String memberId) {
        JSONObject member = members.find(memberId);
        return member == null ? new JSONObject() : member;
    }

    private static String areaName(Table areas, String areaId) {
        JSONObject area = areas.find(areaId);
        return area == null ? "" : area.optString("areaName");
    }

    private static String tagName(Table tags, String tagId) {
        JSONObject tag = tags.find(tagId);
        return tag == null ? "" : tag.optString("tagName");
    }

    private static String typeName(Table types, String typeId) {
        JSONObject type = types.find(typeId);
        return type == null ? "" : type.optString("typeName");
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        List<JSONObject> copy = new ArrayList<>(rows);
        Collections.reverse(copy);
        return copy;
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** Kilometres between the user and the service; NaN when either place is unknown. */
    private static double distance(double lat, double lng, JSONObject s) {
        double lat2 = number(s.optString("latitude"));
        double lng2 = number(s.optString("longitude"));
        double dLat = Math.toRadians(lat2 - lat);
        double dLng = Math.toRadians(lng2 - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The uploaded msgGroundPicList files as a requirement's picture list. */
    private static JSONArray requirementPics(Request r) throws Exception {
        JSONArray pics = new JSONArray();
        for (Request.Upload upload : r.files("msgGroundPicList")) {
            pics.put(StubServer.json("requirementPicId", pics.length() + 1, "requirementPicUrl", upload.url));
        }
        return pics;
    }
}
