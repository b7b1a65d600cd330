/*
 * Stand-in for the backend's community endpoints (see StubServer): the dating community
 * (friendsGroup), life leaks (liveRevelation), hotspot information (businessInfo) and life
 * encyclopedias (encyInfo) with their pictures, likes, comments and replies, the members' channel
 * menus, the publish packages, audit status per area, due times, renewals and "my publications".
 * Seed data: stubs/server/data/community.json. Members, areas and follows are AccountApi's tables
 * (member, area, attention).
 * Tables (id column): friendsGroup (friendsGroupId), liveRevelation (liveReveId), businessInfo and
 * encyInfo (infoId; infoType "1" news, "2" a member's business information), each post keeping its
 * picture URLs in "pics"; like (likeRecordId; kind, postId, memberId); comment (commentId; kind,
 * postId) and reply (replyId; commentId); infoType (infoTypeId; infoTypeFlag "1" hotspot, "3"
 * encyclopedia); memberInfoType (typeId; a member's channels); infoCheck (checkId; one row per
 * published area: infoId, kind, city, isChecked, endTime); businessInfoPackage, encyInfoPack;
 * communityBanner (bannerId; bannerPosition); bannerChargeMode (modeId; the ad charge modes). The
 * shop information endpoints read and edit ShopManageApi's shop table. Nothing is reviewed here: a publication is stored
 * checked ("1") and listed at once; renewals are paid from the member's accountBalance.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class CommunityApi {

    private CommunityApi() {
    }

    public static void register(StubServer server) throws Exception {
        Table friends = server.table("friendsGroup", "friendsGroupId");
        Table lives = server.table("liveRevelation", "liveReveId");
        Table news = server.table("businessInfo", "infoId");
        Table encys = server.table("encyInfo", "infoId");
        Table likes = server.table("like", "likeRecordId");
        Table comments = server.table("comment", "commentId");
        Table replies = server.table("reply", "replyId");
        Table types = server.table("infoType", "infoTypeId");
        Table memberTypes = server.table("memberInfoType", "typeId");
        Table checks = server.table("infoCheck", "checkId");
        server.table("businessInfoPackage", "businessInfoPackageId");
        server.table("encyInfoPack", "infoPackId");
        Table banners = server.table("communityBanner", "bannerId");
        server.load("community");
        Table members = server.table("member", "memberId");

        // ---- dating community and life leaks: the same kind of post under two sets of names ----
        server.on("selectFriendsGroupList", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject post : toList(r.page(newestFirst(inArea(friends.all(), r))))) {
                JSONObject row = postRow(server, post, "friends", r.param("memberId", ""));
                row.put("friendsGroupId", post.opt("friendsGroupId"));
                row.put("friendsGroupContent", post.optString("content"));
                row.put("friendsGroupPicList", pictures(post, "friendsGroupPicId", "friendsGroupPicUrl"));
                list.put(row);
            }
            return StubServer.json("success", true, "message", "暂无交友信息", "friendsGroupList", list,
                    "bannerPicList", bannerList(banners, r));
        });
        server.on("selectLiveRevelationList", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject post : toList(r.page(newestFirst(inArea(lives.all(), r))))) {
                JSONObject row = postRow(server, post, "live", r.param("memberId", ""));
                row.put("liveReveId", post.opt("liveReveId"));
                row.put("liveContent", post.optString("content"));
                row.put("liveRevePicList", pictures(post, "liveRevePicId", "liveRevePicUrl"));
                list.put(row);
            }
            return StubServer.json("success", true, "message", "暂无爆料信息", "liveReveList", list,
                    "bannerPicList", bannerList(banners, r));
        });
        server.on("selectFriendsGroupById", r -> {
            JSONObject post = friends.find(r.param("friendsGroupId", ""));
            if (post == null) {
                return StubServer.json("success", false, "message", "信息不存在");
            }
            post.put("readNum", post.optInt("readNum") + 1);
            JSONObject member = member(members, post.optString("memberId"));
            return StubServer.json("success", true, "memberId", post.optString("memberId"),
                    "nickName", member.optString("nickName"), "headPortrait", member.optString("headPortrait"),
                    "createTime", post.optString("createTime"), "friendsGroupContent", post.optString("content"),
                    "videoUrl", post.optString("videoUrl"),
                    "friendsGroupPicList", pictures(post, "friendsGroupPicId", "friendsGroupPicUrl"),
                    "friendsGroupCommentReplyList", commentList(members, comments, replies, "friends",
                            post.optString("friendsGroupId"), "commentReplyList", null));
        });
        server.on("selectLiveRevelationById", r -> {
            JSONObject post = lives.find(r.param("liveId", ""));
            if (post == null) {
                return StubServer.json("success", false, "message", "信息不存在");
            }
            post.put("readNum", post.optInt("readNum") + 1);
            JSONObject member = member(members, post.optString("memberId"));
            return StubServer.json("success", true, "memberId", post.optString("memberId"),
                    "memberNickName", member.optString("nickName"), "headPortrait", member.optString("headPortrait"),
                    "createTime", post.optString("createTime"), "liveContent", post.optString("content"),
                    "videoUrl", post.optString("videoUrl"),
                    "liveRevePicList", pictures(post, "liveRevePicId", "liveRevePicUrl"),
                    "commentList", commentList(members, comments, replies, "live", post.optString("liveReveId"),
                            "replyList", null));
        });
        server.on("selectFriendsGroupCommentList", r -> StubServer.json("success", true, "message", "暂无评论",
                "friendsGroupCommentReplyList", commentList(members, comments, replies, "friends",
                        r.param("friendsGroupId", ""), "commentReplyList", r)));
        server.on("selectLiveCommentList", r -> StubServer.json("success", true, "message", "暂无评论",
                "commentList", commentList(members, comments, replies, "live", r.param("liveReveId", ""), "replyList", r)));
        server.on("insertFriendsGroup", r -> insertPost(server, friends, r, "friendsGroupContent", "friendsPicList"));
        server.on("insertLiveRevelation", r -> insertPost(server, lives, r, "liveContent", "livePicList"));
        server.on("addOrDeleteFriendsLike", r -> {
            JSONObject answer = toggleLike(members, likes, "friends", r.param("friendsGroupId", ""), r.param("memberId", ""));
            answer.put("likeCount", answer.remove("likeNum"));
            return answer;
        });
        server.on("addOrDeleteLiveLike", r -> toggleLike(members, likes, "live", r.param("liveReveId", ""), r.param("memberId", "")));
        server.on("insertFriendsGroupComment", r -> addComment(members, comments, "friends", friends,
                r.param("friendsGroupId", ""), r.param("memberId", ""), r.param("conmentContent", "")));
        server.on("insertLiveComment", r -> addComment(members, comments, "live", lives,
                r.param("liveReveId", ""), r.param("memberId", ""), r.param("content", "")));
        server.on("insertNewsComment", r -> addComment(members, comments, "news", news,
                r.param("infoId", ""), r.param("memberId", ""), r.param("conmentContent", "")));
        server.on("insertEncyNewsComment", r -> addComment(members, comments, "ency", encys,
                r.param("infoId", ""), r.param("memberId", ""), r.param("conmentContent", "")));
        server.on("insertFriendsGroupsCommentReply", r -> addReply(members, comments, replies,
                r.param("commentId", ""), r.param("memberId", ""), r.param("replyContent", "")));
        server.on("insertLiveCommentReply", r -> addReply(members, comments, replies,
                r.param("newsCommentId", ""), r.param("replierId", ""), r.param("replyCotent", "")));
        server.on("insertNewsInfoReply", r -> addReply(members, comments, replies,
                r.param("commentId", ""), r.param("memberId", ""), r.param("replyContent", "")));
        server.on("insertEncyNewsInfoReply", r -> addReply(members, comments, replies,
                r.param("commentId", ""), r.param("memberId", ""), r.param("replyContent", "")));

        // ---- posting rights ----
        server.on("countMsgGroundRequirement", r -> bannedAnswer(members, r.param("memberId", "")));
        server.on("checkPublishBusInfoByMemberId", r -> {
            JSONObject member = members.find(r.param("memberId", ""));
            if (member == null || member.optString("businessId").isEmpty()) {
                return StubServer.json("success", "0", "message", "您还不是认证商家，请先进行商家认证");
            }
            return StubServer.json("success", "1", "message", "", "businessId", member.optString("businessId"));
        });

        // ---- channels (hotspot flag "1", encyclopedia flag "3") ----
        server.on("selectInfoTypeList", r -> StubServer.json("success", true, "message", "暂无分类",
                "infoTypeList", typeList(types.where("infoTypeFlag", r.param("infoTypeFlag", "1")))));
        server.on("selectInfoTypeByMemberId", r -> myChannels(members, types, memberTypes, r.param("memberId", ""), "1"));
        server.on("selectEncyInfoTypeByMemberId", r -> myChannels(members, types, memberTypes, r.param("memberId", ""), "3"));
        server.on("selectInfoType", r -> otherChannels(types, memberTypes, r.param("memberId", ""), "1"));
        server.on("selectEncyInfoType", r -> otherChannels(types, memberTypes, r.param("memberId", ""), "3"));
        server.on("addOrDeleteInfoType", r -> {
            String memberId = r.param("memberId", "");
            if (members.find(memberId) == null) {
                return StubServer.json("success", false, "message", "请先登录");
            }
            String flag = "1".equals(r.param("operationModule", "1")) ? "1" : "3";
            if ("2".equals(r.param("operation", ""))) {// 添加
                memberTypes.insert(StubServer.json("memberId", memberId, "infoTypeId", r.param("infoTypeId", ""),
                        "infoTypeFlag", flag));
            } else {// 删除：typeId 是我的频道记录
                memberTypes.delete(r.param("typeId", ""));
            }
            return StubServer.json("success", true, "message", "操作成功");
        });

        // ---- hotspot information and encyclopedias ----
        server.on("selectInfoList", r -> StubServer.json("success", true, "message", "暂无资讯",
                "infoJsonArrayList", infoList(server, news, checks, "news", r, r.param("infoTypeId", "")),
                "bannerPicList", bannerList(banners, r)));
        server.on("selectEncyList", r -> StubServer.json("success", true, "message", "暂无资讯",
                "encyJsonArrayList", infoList(server, encys, checks, "ency", r, r.param("encyTypeId", "")),
                "bannerPicList", bannerList(banners, r)));
        server.on("selectInfoById", r -> infoDetail(members, news, comments, replies, "news", r, "businessInfoPicList",
                "businessInfoPicId", "businessInfoPicUrl"));
        server.on("selectEncyInfoById", r -> infoDetail(members, encys, comments, replies, "ency", r,
                "encyBusinessInfoPicList", "encyBusinessInfoPicId", "encyBusinessInfoPicUrl"));
        server.on("selectInfoCommentList", r -> StubServer.json("success", true, "message", "暂无评论",
                "commentList", commentList(members, comments, replies, "news", r.param("infoId", ""), "replyList", r)));
        server.on("selectEncyInfoCommentList", r -> StubServer.json("success", true, "message", "暂无评论",
                "commentList", commentList(members, comments, replies, "ency", r.param("infoId", ""), "replyList", r)));
        server.on("publishNewBusinessInfo", r -> publishInfo(server, news, checks, "news", r, "infoTypeId",
                "businessContent", "businessVideo", "infoPicList", null, "0"));
        server.on("publishBusinessInfo", r -> publishInfo(server, news, checks, "news", r, "infoTypeId",
                "businessContent", "businessVideo", "infoPicList", r.param("businessInfoList"), "-1"));
        server.on("publishNewEncyBusinessInfo", r -> publishInfo(server, encys, checks, "ency", r, "encyTypeId",
                "encyContent", "encyVideo", "encyPicList", null, "0"));

        // ---- packages, audit status, due times and renewals ----
        server.on("selectBusinessInfoPackageList", r -> StubServer.json("success", true,
                "packageList", new JSONArray(server.table("businessInfoPackage").all())));
        server.on("selectEncyBusinessInfoPackList", r -> StubServer.json("success", true,
                "businessInfoPackList", new JSONArray(server.table("encyInfoPack").all())));
        server.on("selectBusinessInfoCheckStatus", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject check : checksOf(checks, "news", r.param("businessInfoId", ""))) {
                list.put(StubServer.json("city", check.optString("city"), "isChecked", check.optString("isChecked"),
                        "feedbackInformation", check.optString("feedbackInformation")));
            }
            return StubServer.json("success", true, "checkedStatusList", list);
        });
        server.on("selectBusinessInfoEndTimeByBusinessInfoId", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject check : checksOf(checks, "news", r.param("businessInfoId", ""))) {
                list.put(StubServer.json("cityArea", check.optString("city"), "endTime", check.optString("endTime"),
                        "businessInfoCheckId", check.optString("checkId"), "businessId", check.optString("businessId")));
            }
            return StubServer.json("success", true, "endTimeList", list);
        });
        server.on("selectEncyBusinessInfoCheckStatus", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject check : checksOf(checks, "ency", r.param("encyBusinessInfoId", ""))) {
                list.put(StubServer.json("city", check.optString("city"), "isCheckEd", check.optString("isChecked"),
                        "feedbackInformation", check.optString("feedbackInformation"),
                        "downTime", check.optString("endTime"), "isCheckedId", check.optString("checkId"),
                        "businessId", check.optString("businessId")));
            }
            return StubServer.json("success", true, "encyBusinessInfoList", list);
        });
        server.on("renewBusinessInfo", r -> renew(members, checks, r, "businessCheckId"));
        server.on("renewEncyBusinessInfo", r -> renew(members, checks, r, "encyBusinessCheckId"));

        // ---- other screens of the part: ad charge modes, a shop's information (ShopManageApi's shop table) ----
        server.on("selectBannerModeList", r -> StubServer.json("success", true,
                "bannerChargeModeList", new JSONArray(server.table("bannerChargeMode", "modeId").all())));
        server.on("selectShopInformotionByShopId", r -> {
            JSONObject shop = server.table("shop", "shopId").find(r.param("shopId", ""));
            if (shop == null) {
                return StubServer.json("success", false, "message", "店铺不存在");
            }
            return StubServer.json("success", true, "shopName", shop.optString("shopName"),
                    "shopAddress", shop.optString("addressDetail"), "mobilePhone", shop.optString("phone"),
                    "shopPic", shop.optString("shopSurfacePic"), "shopTypeId", shop.optString("shopType"),
                    "shopTypeName", shop.optString("shopTypeName"),
                    "longitude", shop.optString("longitude"), "latitude", shop.optString("latitude"),
                    "provinceName", shop.optString("provinceName"), "cityName", shop.optString("cityName"),
                    "zoneName", shop.optString("zoneName"));
        });
        server.on("updateShopInformation", r -> {
            JSONObject shop = server.table("shop", "shopId").find(r.param("shopId", ""));
            if (shop == null) {
                return StubServer.json("success", false, "message", "店铺不存在");
            }
            if (r.param("shopName", "").isEmpty()) {
                return StubServer.json("success", false, "message", "请填写店铺名称");
            }
            String[][] fields = {{"shopName", "shopName"}, {"phone", "mobilePhone"}, {"addressDetail", "shopAddress"},
                    {"shopType", "shopType"}, {"provinceName", "provinceName"}, {"cityName", "cityName"},
                    {"zoneName", "zoneName"}, {"longitude", "longitude"}, {"latitude", "latitude"}};
            for (String[] field : fields) {
                if (r.param(field[1]) != null) {
                    shop.put(field[0], r.param(field[1]));
                }
            }
            Request.Upload pic = r.file("shopPic");
            if (pic != null) {
                shop.put("shopSurfacePic", pic.url);
            }
            return StubServer.json("success", true, "message", "修改成功");
        });

        // ---- my publications ----
        server.on("selectMyRelease", r -> {
            String memberId = r.param("memberId", "");
            String module = r.param("moduleType", "");
            List<JSONObject> rows = new ArrayList<>();
            if ("1".equals(module)) {
                rows = news.where("memberId", memberId);
            } else if ("2".equals(module)) {// 同城信息 and 需求信息 are InfoApi's tables
                rows = server.table("localInfo", "localInfoId").where("memberId", memberId);
            } else if ("5".equals(module)) {
                rows = server.table("requirement", "msgGroundId").where("memberId", memberId);
            } else if ("3".equals(module)) {
                rows = lives.where("memberId", memberId);
            } else if ("4".equals(module)) {
                rows = friends.where("memberId", memberId);
            } else if ("6".equals(module)) {
                rows = encys.where("memberId", memberId);
            }
            JSONArray list = new JSONArray();
            for (JSONObject post : toList(r.page(newestFirst(rows)))) {
                JSONArray pics = post.optJSONArray("pics");
                JSONArray infoPics = post.has("localInfoPicList") ? post.optJSONArray("localInfoPicList")
                        : post.optJSONArray("requirementPicList");
                if (infoPics != null) {
                    pics = new JSONArray();
                    for (int i = 0; i < infoPics.length(); i++) {
                        JSONObject pic = infoPics.getJSONObject(i);
                        pics.put(pic.has("infoPicUrl") ? pic.optString("infoPicUrl") : pic.optString("requirementPicUrl"));
                    }
                }
                JSONObject tag = server.table("localInfoTag", "tagId").find(post.optString("localInfoTagId"));
                list.put(StubServer.json("releaseId", idOf(post), "releaseCreateTime", post.optString("createTime"),
                        "releaseContent", post.has("title") ? post.optString("title") : post.optString("content"),
                        "releaseImgUrl", pics != null && pics.length() > 0 ? pics.optString(0) : "",
                        "moduleType", module, "videoUrl", post.optString("videoUrl"),
                        "tagName", tag == null ? "" : tag.optString("tagName")));
            }
            return StubServer.json("success", true, "message", "暂无发布", "releaseList", list);
        });
    }

    // ---------------------------------------------------------------- posts

    private static Object insertPost(StubServer server, Table posts, Request r, String contentKey, String picKey) throws Exception {
        Table members = server.table("member", "memberId");
        JSONObject member = members.find(r.param("memberId", ""));
        if (member == null) {
            return StubServer.json("success", "0", "message", "请先登录");
        }
        if ("1".equals(member.optString("isBannedPost"))) {
            return StubServer.json("success", "0", "message", "您已被禁言，暂不能发布");
        }
        String content = r.param(contentKey, "");
        if (content.isEmpty() && r.files(picKey).isEmpty() && r.file("video") == null) {
            return StubServer.json("success", "0", "message", "请输入内容");
        }
        Request.Upload video = r.file("video");
        JSONObject post = posts.insert(StubServer.json("memberId", member.opt("memberId"), "content", content,
                "createTime", now(), "videoUrl", video == null ? "" : video.url, "readNum", 0,
                "pics", uploads(r, picKey), "cityName", areaName(server, r.param("cityId", "")),
                "zoneName", areaName(server, r.param("zoneId", ""))));
        return StubServer.json("success", "1", "message", "发布成功", "videoPath", post.optString("videoUrl"));
    }

    private static JSONObject postRow(StubServer server, JSONObject post, String kind, String viewerId) throws Exception {
        JSONObject member = member(server.table("member", "memberId"), post.optString("memberId"));
        Table likes = server.table("like", "likeRecordId");
        JSONObject like = likes.first(l -> kind.equals(l.optString("kind")) && idOf(post).equals(l.optString("postId"))
                && viewerId.equals(l.optString("memberId")));
        JSONObject attention = server.table("attention", "attentionId").first(a -> viewerId.equals(a.optString("concernId"))
                && post.optString("memberId").equals(a.optString("concernedId")));
        return StubServer.json("memberId", post.optString("memberId"), "nickName", member.optString("nickName"),
                "headPortrait", member.optString("headPortrait"), "createTime", post.optString("createTime"),
                "videoUrl", post.optString("videoUrl"), "readNum", post.optString("readNum", "0"),
                "likeNum", String.valueOf(likesOf(likes, kind, idOf(post))),
                "commentNum", String.valueOf(server.table("comment", "commentId").where(c -> kind.equals(c.optString("kind"))
                        && idOf(post).equals(c.optString("postId"))).size()),
                "likeRecordId", like == null ? "" : like.optString("likeRecordId"),
                "attentionId", attention == null ? "" : attention.optString("attentionId"),
                "isHideAttention", viewerId.equals(post.optString("memberId")));
    }

    private static JSONObject toggleLike(Table members, Table likes, String kind, String postId, String memberId) throws Exception {
        if (members.find(memberId) == null) {
            return StubServer.json("success", false, "message", "请先登录");
        }
        JSONObject like = likes.first(l -> kind.equals(l.optString("kind")) && postId.equals(l.optString("postId"))
                && memberId.equals(l.optString("memberId")));
        String back = "";
        if (like != null) {
            likes.delete(like.opt("likeRecordId"));
        } else {
            back = likes.insert(StubServer.json("kind", kind, "postId", postId, "memberId", memberId)).optString("likeRecordId");
        }
        return StubServer.json("success", true, "message", back.isEmpty() ? "已取消点赞" : "点赞成功",
                "backLikeRecordId", back, "likeNum", String.valueOf(likesOf(likes, kind, postId)));
    }

    private static int likesOf(Table likes, String kind, String postId) {
        return likes.where(l -> kind.equals(l.optString("kind")) && postId.equals(l.optString("postId"))).size();
    }

    private static JSONObject bannedAnswer(Table members, String memberId) throws Exception {
        JSONObject member = members.find(memberId);
        if (member == null) {
            return StubServer.json("success", "0", "message", "请先登录");
        }
        if ("1".equals(member.optString("isBannedPost"))) {
            return StubServer.json("success", "-1", "message", "您已被禁言，暂不能发布");
        }
        return StubServer.json("success", "1", "message", "");
    }

    // ---------------------------------------------------------------- comments

    private static Object addComment(Table members, Table comments, String kind, Table posts, String postId,
                                     String memberId, String content) throws Exception {
        if (members.find(memberId) == null) {
            return StubServer.json("success", false, "message", "请先登录");
        }
        if (posts.find(postId) == null) {
            return StubServer.json("success", false, "message", "信息不存在");
        }
        if (content.trim().isEmpty()) {
            return StubServer.json("success", false, "message", "请输入评论内容");
        }
        comments.insert(StubServer.json("kind", kind, "postId", postId, "memberId", memberId, "content", content,
                "createTime", now()));
        int count = comments.where(c -> kind.equals(c.optString("kind")) && postId.equals(c.optString("postId"))).size();
        return StubServer.json("success", true, "message", "评论成功", "commentNum", String.valueOf(count));
    }

    private static Object addReply(Table members, Table comments, Table replies, String commentId, String memberId,
                                   String content) throws Exception {
        if (members.find(memberId) == null) {
            return StubServer.json("success", false, "message", "请先登录");
        }
        if (comments.find(commentId) == null) {
            return StubServer.json("success", false, "message", "评论不存在");
        }
        if (content.trim().isEmpty()) {
            return StubServer.json("success", false, "message", "请输入回复内容");
        }
        replies.insert(StubServer.json("commentId", commentId, "replierId", memberId, "replyContent", content,
                "createTime", now()));
        return StubServer.json("success", true, "message", "回复成功");
    }

    /** Comments of one post, newest first, each with its replies; paged when a request is given. */
    private static JSONArray commentList(Table members, Table comments, Table replies, String kind, String postId,
                                         String replyKey, Request page) throws Exception {
        List<JSONObject> rows = newestFirst(comments.where(c -> kind.equals(c.optString("kind"))
                && postId.equals(c.optString("postId"))));
        JSONArray list = new JSONArray();
        for (JSONObject comment : page == null ? rows : toList(page.page(rows))) {
            JSONObject member = member(members, comment.optString("memberId"));
            JSONArray replyList = new JSONArray();
            for (JSONObject reply : replies.where("commentId", comment.optString("commentId"))) {
                replyList.put(StubServer.json("replyId", reply.optString("replyId"), "replierId", reply.optString("replierId"),
                        "repleyNickName", member(members, reply.optString("replierId")).optString("nickName"),
                        "replyContent", reply.optString("replyContent")));
            }
            list.put(StubServer.json("commentId", comment.optString("commentId"), "memberId", comment.optString("memberId"),
                    "nickName", member.optString("nickName"), "headProtrait", member.optString("headPortrait"),
                    "createTime", comment.optString("createTime"), "content", comment.optString("content"),
                    replyKey, replyList));
        }
        return list;
    }

    // ---------------------------------------------------------------- hotspot and encyclopedia

    private static JSONArray infoList(StubServer server, Table infos, Table checks, String kind, Request r, String typeId) throws Exception {
        String cityName = param(r, "cityName");
        List<JSONObject> rows = infos.where(info -> (typeId.isEmpty() || typeId.equals(info.optString("infoTypeId")))
                && (cityName.isEmpty() || "1".equals(info.optString("infoType"))
                || !checks.where(c -> kind.equals(c.optString("kind")) && idOf(info).equals(c.optString("infoId"))
                && c.optString("city").contains(cityName)).isEmpty()));
        JSONArray list = new JSONArray();
        for (JSONObject info : toList(r.page(newestFirst(rows)))) {
            JSONArray pics = info.optJSONArray("pics");
            list.put(StubServer.json("infoId", idOf(info), "infoTitle", info.optString("title"),
                    "infoSource", info.optString("infoSource"), "createTime", info.optString("createTime"),
                    "browseNum", info.optString("browseNum", "0"),
                    "commentNum", String.valueOf(server.table("comment", "commentId").where(c -> kind.equals(c.optString("kind"))
                            && idOf(info).equals(c.optString("postId"))).size()),
                    "infoPicUrl", pics != null && pics.length() > 0 ? pics.optString(0) : "",
                    "isVideoUrl", !info.optString("videoUrl").isEmpty(), "isEssential", info.optBoolean("isEssential"),
                    "isHot", info.optBoolean("isHot"), "infoType", info.optString("infoType"),
                    "roleId", info.optString("roleId")));
        }
        return list;
    }

    private static Object infoDetail(Table members, Table infos, Table comments, Table replies, String kind, Request r,
                                     String picListKey, String picIdKey, String picUrlKey) throws Exception {
        JSONObject info = infos.find(r.param("infoId", ""));
        if (info == null) {
            return StubServer.json("success", false, "message", "资讯不存在");
        }
        info.put("browseNum", info.optInt("browseNum") + 1);
        return StubServer.json("success", true, "infoId", idOf(info), "infoTitle", info.optString("title"),
                "infoSource", info.optString("infoSource"), "createTime", info.optString("createTime"),
                "infoNewsDes", info.optString("content"), "videoUrl", info.optString("videoUrl"),
                picListKey, pictures(info, picIdKey, picUrlKey),
                "commentList", commentList(members, comments, replies, kind, idOf(info), "replyList", null));
    }

    private static Object publishInfo(StubServer server, Table infos, Table checks, String kind, Request r,
                                      String typeKey, String contentKey, String videoKey, String picKey, String areaList,
                                      String failure)
            throws Exception {
        JSONObject member = server.table("member", "memberId").find(r.param("memberId", ""));
        if (member == null) {
            return StubServer.json("success", failure, "message", "请先登录");
        }
        String title = r.param("title", "");
        if (title.isEmpty() || r.param(contentKey, "").isEmpty() || r.param(typeKey, "").isEmpty()) {
            return StubServer.json("success", failure, "message", "请填写标题、内容并选择分类");
        }
        Request.Upload video = r.file(videoKey);
        JSONObject info = infos.insert(StubServer.json("infoTypeId", r.param(typeKey, ""), "title", title,
                "content", r.param(contentKey, ""), "memberId", member.opt("memberId"),
                "businessId", r.param("businessId", member.optString("businessId")), "infoType", "2",
                "roleId", member.optString("memberType"), "infoSource", member.optString("nickName"),
                "createTime", now(), "browseNum", 0, "videoUrl", video == null ? "" : video.url,
                "pics", uploads(r, picKey)));
        List<String> areas = new ArrayList<>();
        if (areaList != null && !areaList.isEmpty()) {
            JSONArray chosen = new JSONArray(areaList);
            for (int i = 0; i < chosen.length(); i++) {
                JSONObject area = chosen.getJSONObject(i);
                areas.add(area.optString("provinceName") + area.optString("cityName") + area.optString("zoneName"));
            }
        } else {
            areas.add(areaName(server, r.param("provinceId", "")) + areaName(server, r.param("cityId", ""))
                    + areaName(server, r.param("zoneId", "")));
        }
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MONTH, 1);
        for (String area : areas) {
            checks.insert(StubServer.json("kind", kind, "infoId", idOf(info), "city", area, "isChecked", "1",
                    "feedbackInformation", "", "businessId", info.optString("businessId"),
                    "endTime", new SimpleDateFormat("yyyy-MM-dd").format(end.getTime())));
        }
        return StubServer.json("success", "1", "message", "发布成功");
    }

    private static List<JSONObject> checksOf(Table checks, String kind, String infoId) {
        return checks.where(c -> kind.equals(c.optString("kind")) && infoId.equals(c.optString("infoId")));
    }

    /**
     * Pays a renewal from the member's balance and moves the area's end time on by the package:
     * packageUnit 2 a month, 3 a quarter, 4 a year, times packageNum, from the later of today and
     * the current end time.
     */
    private static Object renew(Table members, Table checks, Request r, String checkKey) throws Exception {
        JSONObject member = members.find(r.param("memberId", ""));
        JSONObject check = checks.find(r.param(checkKey, ""));
        if (member == null || check == null) {
            return StubServer.json("success", "0", "message", "续费信息有误");
        }
        double total = Double.parseDouble(r.param("totalPrice", "0"));
        double balance = Double.parseDouble(member.optString("accountBalance", "0"));
        if (total <= 0 || balance < total) {
            return StubServer.json("success", "0", "message", "余额不足，请先充值", "accountBalance", member.optString("accountBalance", "0"));
        }
        String left = String.format(java.util.Locale.US, "%.2f", balance - total);
        member.put("accountBalance", left);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar end = Calendar.getInstance();
        try {
            Date current = day.parse(check.optString("endTime"));
            if (current.after(end.getTime())) {
                end.setTime(current);
            }
        } catch (java.text.ParseException e) {
            // no end time yet: counted from today
        }
        int number = (int) r.number("packageNum", 1);
        String unit = r.param("packageUnit", "2");
        end.add("4".equals(unit) ? Calendar.YEAR : Calendar.MONTH, "3".equals(unit) ? 3 * number : number);
        check.put("endTime", day.format(end.getTime()));
        return StubServer.json("success", "1", "message", "续费成功", "accountBalance", left);
    }

    // ---------------------------------------------------------------- channels

    private static JSONArray typeList(List<JSONObject> rows) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject type : rows) {
            list.put(StubServer.json("infoTypeId", type.optString("infoTypeId"), "infoTypeName", type.optString("infoTypeName")));
        }
        return list;
    }

    /** The member's channels; a member who has none is given the default ones of the flag. */
    private static JSONObject myChannels(Table members, Table types, Table memberTypes, String memberId, String flag)
            throws Exception {
        List<JSONObject> mine = memberTypes.where(t -> memberId.equals(t.optString("memberId"))
                && flag.equals(t.optString("infoTypeFlag")));
        if (mine.isEmpty()) {
            for (JSONObject type : types.where(t -> flag.equals(t.optString("infoTypeFlag")) && "1".equals(t.optString("isDefault")))) {
                JSONObject chosen = StubServer.json("memberId", memberId, "infoTypeId", type.optString("infoTypeId"), "infoTypeFlag", flag);
                mine.add(members.find(memberId) == null ? chosen : memberTypes.insert(chosen));
            }
        }
        JSONArray list = new JSONArray();
        for (JSONObject chosen : mine) {
            JSONObject type = types.find(chosen.optString("infoTypeId"));
            if (type != null) {
                list.put(StubServer.json("typeId", chosen.optString("typeId"), "infoTypeId", type.optString("infoTypeId"),
                        "infoTypeName", type.optString("infoTypeName"), "isDelete", mine.size() > 1 ? "1" : "0"));
            }
        }
        return StubServer.json("success", true, "message", "暂无频道", "infoTypeList", list);
    }

    private static JSONObject otherChannels(Table types, Table memberTypes, String memberId, String flag) throws Exception {
        List<JSONObject> rest = types.where(type -> flag.equals(type.optString("infoTypeFlag"))
                && memberTypes.first(t -> memberId.equals(t.optString("memberId"))
                && type.optString("infoTypeId").equals(t.optString("infoTypeId"))) == null);
        return StubServer.json("success", true, "message", "暂无频道", "infoTypeAllList", typeList(rest));
    }

    // ---------------------------------------------------------------- helpers

    private static JSONArray bannerList(Table banners, Request r) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject banner : banners.where("bannerPosition", r.param("bannerPosition", ""))) {
            list.put(StubServer.json("bannerId", banner.optString("bannerId"), "bannerPic", banner.optString("bannerPic"),
                    "bannerType", banner.optString("bannerType"), "isSystem", banner.optString("isSystem")));
        }
        return list;
    }

    private static List<JSONObject> inArea(List<JSONObject> rows, Request r) throws Exception {
        String cityName = param(r, "cityName");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : rows) {
            if (cityName.isEmpty() || row.optString("cityName").isEmpty() || cityName.equals(row.optString("cityName"))) {
                out.add(row);
            }
        }
        return out;
    }

    private static JSONArray pictures(JSONObject post, String idKey, String urlKey) throws Exception {
        JSONArray pics = post.optJSONArray("pics");
        JSONArray list = new JSONArray();
        for (int i = 0; pics != null && i < pics.length(); i++) {
            list.put(StubServer.json(idKey, String.valueOf(i + 1), urlKey, pics.optString(i)));
        }
        return list;
    }

    private static JSONArray uploads(Request r, String name) throws Exception {
        JSONArray urls = new JSONArray();
        for (Request.Upload upload : r.files(name)) {
            urls.put(upload.url);
        }
        return urls;
    }

    private static JSONObject member(Table members, String memberId) {
        JSONObject member = members.find(memberId);
        return member == null ? new JSONObject() : member;
    }

    private static String areaName(StubServer server, String areaId) {
        JSONObject area = server.table("area", "areaId").find(areaId);
        return area == null ? "" : area.optString("areaName");
    }

    /** A request parameter, with the text "null" (sent for an unknown value) read as empty. */
    private static String param(Request r, String name) {
        String value = r.param(name, "");
        return "null".equals(value) ? "" : value;
    }

    private static String idOf(JSONObject row) {
        for (String key : new String[]{"friendsGroupId", "liveReveId", "infoId", "localInfoId", "msgGroundId"}) {
            if (row.has(key)) {
                return row.optString(key);
            }
        }
        return "";
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        List<JSONObject> copy = new ArrayList<>(rows);
        Collections.reverse(copy);
        return copy;
    }

    private static List<JSONObject> toList(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optJSONObject(i));
        }
        return list;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
