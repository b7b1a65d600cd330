/* Stand-in for the backend's join-us (招商加盟) and around-exercise (周边活动) endpoints: listing,
 * details, messages and replies, publishing, audit states, due times and renewal records, and the
 * around exercises' likes, comments, enrolment and votes. There is no operator: a join-us that is
 * published waits for payment (isChecked "2", 待发布), an around exercise is approved at once. */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class JoinusAroundApi {

    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /** Join-us states as MyJoinUsListActivity reads isChecked: 1 待审核, 2 待发布, 3 已发布, 4 未通过. */
    private static final String WAIT_PUBLISH = "2";
    private static final String PUBLISHED = "3";
    /** Around-exercise area states as MyPublishAuditStatusAdapter reads them: 1 通过. */
    private static final String AREA_PASSED = "1";

    public static void register(StubServer server) throws Exception {
        Table members = server.table("member", "memberId");
        Table joinUs = server.table("joinInvestment");
        Table joinUsItems = server.table("joinInvestmentTempItem", "tempItemId");
        Table joinUsMsgs = server.table("joinInvestmentMsg", "msgId");
        Table joinUsReplies = server.table("joinInvestmentMsgReply");
        Table joinUsPuts = server.table("joinInvestmentPut", "joinInvestmentPutId");
        Table payStandards = server.table("joinInvestmentPayStandard");
        Table payHis = server.table("joinInvestmentPayHis");
        Table banners = server.table("joinusAroundBanner", "bannerId");
        Table sides = server.table("activitySide", "activitySideId");
        Table sideAreas = server.table("activitySideArea");
        Table sideItems = server.table("activitySideTempItem");
        Table sideLikes = server.table("activitySideLike", "sideLikeId");
        Table sideComments = server.table("activitySideComment", "commentId");
        Table sideReplies = server.table("activitySideReply");
        Table sideEntries = server.table("activitySideEntry");
        Table voterItems = server.table("activitySideVoterItem", "sideVoterItemId");
        Table voters = server.table("activitySideVoter", "sideVoterId");
        server.load("joinus_around");

        // ---------------------------------------------------------------- join-us

        server.on("selectJoinInvestmentList", request -> {
            List<JSONObject> rows = joinUs.where(row -> PUBLISHED.equals(row.optString("isChecked"))
                    && inArea(row, request.param("cityName"), request.param("zoneName"))
                    && (empty(request.param("investmentType")) || request.param("investmentType").equals(row.optString("investmentType"))));
            JSONArray list = new JSONArray();
            JSONArray page = request.page(newestFirst(rows));
            for (int i = 0; i < page.length(); i++) {
                JSONObject row = page.getJSONObject(i);
                list.put(StubServer.json("id", row.opt("id"), "title", row.optString("title"),
                        "createTime", row.optString("createTime"), "nickName", row.optString("nickName"),
                        "address", row.optString("detailAddress"), "surfacePlot", row.optString("surfacePlot"),
                        "memberId", row.optString("memberId"), "memberMobilePhone", row.optString("phone"),
                        "messageNum", String.valueOf(joinUsMsgs.where("joinInvestmentId", row.optString("id")).size())));
            }
            return StubServer.json("success", true, "investmentList", list,
                    "bannerPicList", bannerList(banners, request.param("bannerPosition")));
        });

        server.on("selectJoinInvestmentDetails", request -> {
            JSONObject row = joinUs.find(request.param("joinInvestmentId", ""));
            if (row == null) {
                return StubServer.json("success", false, "message", "招商信息不存在");
            }
            JSONArray items = new JSONArray();
            for (JSONObject item : joinUsItems.where("joinInvestmentId", row.optString("id"))) {
                items.put(StubServer.json("tempItemId", item.opt("tempItemId"), "positionContent", item.optString("positionContent")));
            }
            JSONObject reply = new JSONObject(row.toString());
            return reply.put("success", true).put("joinTempItemArray", items);
        });

        server.on("selectJoinInvestmentJurisdiction", request -> {
            JSONObject member = members.find(request.param("memberId", ""));
            if (member == null) {
                return StubServer.json("success", "0", "message", "请先登录");
            }
            if ("1".equals(member.optString("isBannedPost"))) {
                return StubServer.json("success", "3", "message", "您已被禁言，暂时不能发布");
            }
            if (empty(member.optString("businessId"))) {
                return StubServer.json("success", "0", "message", "您还没有商家认证");
            }
            return StubServer.json("success", "1", "message", "可以发布");
        });

        server.on("addJoinInvestment", request -> {
            JSONObject member = members.find(request.param("memberId", ""));
            if (member == null) {
                return StubServer.json("success", "-1", "message", "请先登录");
            }
            if (empty(member.optString("businessId"))) {
                return StubServer.json("success", "0", "message", "您还没有商家认证");
            }
            if ("1".equals(member.optString("isBannedPost"))) {
                return StubServer.json("success", "3", "message", "您已被禁言，暂时不能发布");
            }
            if (empty(request.param("title")) || request.file("surfacePlotImg") == null) {
                return StubServer.json("success", "-1", "message", "请填写标题并选择封面图片");
            }
            JSONObject row = new JSONObject();
            copy(request, row, "memberId", "title", "investmentType", "phone", "provinceName", "cityName",
                    "zoneName", "detailAddress", "longitude", "latitude");
            row.put("nickName", member.optString("nickName")).put("surfacePlot", request.file("surfacePlotImg").url)
                    .put("isChecked", WAIT_PUBLISH).put("feedbackInformation", "").put("createTime", now());
            joinUs.insert(row);
            saveItems(joinUsItems, "joinInvestmentId", row.optString("id"), request.params("joinInvestmentTextList"),
                    new int[]{5, 8, 11}, request.params("joinInvestmentPosition"), request.files("joinInvestmentImgList"));
            return StubServer.json("success", "1", "message", "发布成功，请支付后上线");
        });

        server.on("updateMyJoinInvestment", request -> {
            JSONObject row = joinUs.find(request.param("joinInvestmentId", ""));
            if (row == null || !row.optString("memberId").equals(request.param("memberId"))) {
                return StubServer.json("success", false, "message", "招商信息不存在");
            }
            JSONObject changes = new JSONObject();
            copy(request, changes, "title", "investmentType", "phone", "provinceName", "cityName", "zoneName",
                    "detailAddress", "longitude", "latitude");
            if (request.file("surfacePlotImg") != null) {
                changes.put("surfacePlot", request.file("surfacePlotImg").url);
            }
            // An edit while waiting or after a refusal is approved at once and waits for payment.
            if (!PUBLISHED.equals(row.optString("isChecked"))) {
                changes.put("isChecked", WAIT_PUBLISH).put("feedbackInformation", "");
            }
            joinUs.update(row.opt("id"), changes);
            // The texts replace the old ones; a picture slot keeps its old picture unless a new one
            // is sent for its position.
            List<String> old = new ArrayList<>();
            for (JSONObject item : joinUsItems.where("joinInvestmentId", row.optString("id"))) {
                old.add(item.optString("positionContent"));
            }
            joinUsItems.deleteWhere(Table.matches("joinInvestmentId", row.optString("id")));
            saveItems(joinUsItems, "joinInvestmentId", row.optString("id"), request.params("joinInvestmentTextList"),
                    new int[]{5, 8, 11}, request.params("modulePosition"), request.files("joinInvestmentImgList"), old);
            return StubServer.json("success", true, "message", "修改成功");
        });

        server.on("selectMyJoinInvestmentByMemberId", request -> {
            JSONArray list = new JSONArray();
            JSONArray page = request.page(newestFirst(joinUs.where("memberId", request.param("memberId", ""))));
            for (int i = 0; i < page.length(); i++) {
                JSONObject row = page.getJSONObject(i);
                list.put(StubServer.json("id", row.opt("id"), "title", row.optString("title"), "isChecked", row.optString("isChecked")));
            }
            return StubServer.json("success", list.length() > 0, "joinInvestmentList", list);
        });

        server.on("selectJoinInvestmentFeedbackInformationById", request -> {
            JSONObject row = joinUs.find(request.param("joinIvestmentId", ""));
            if (row == null) {
                return StubServer.json("success", false, "message", "招商信息不存在");
            }
            return StubServer.json("success", true, "feedbackInformation", row.optString("feedbackInformation"));
        });

        server.on("selectJoinInvestmentDownTimeById", request -> {
            JSONArray list = new JSONArray();
            for (JSONObject put : joinUsPuts.where("joinInvestmentId", request.param("joinInvestmentId", ""))) {
                list.put(StubServer.json("joinInvestmentPutId", put.opt("joinInvestmentPutId"),
                        "city", put.optString("provinceName") + put.optString("cityName") + put.optString("zoneName"),
                        "downTime", put.optString("downTime"), "payHisEndTime", put.optString("downTime")));
            }
            return StubServer.json("success", list.length() > 0, "endTimeList", list);
        });

        server.on("selectJoinInvestmentPayStandard", request ->
                StubServer.json("success", true, "payList", new JSONArray(payStandards.all())));

        // Reached only after the billing stand-in reports a payment: records it and puts the
        // join-us online in each paid area until its due time.
        server.on("addJoinInvestmentAndCityAndHis", request -> {
            JSONObject row = joinUs.find(request.param("joinInvestmentId", ""));
            JSONObject member = members.find(request.param("memberId", ""));
            if (row == null || member == null) {
                return StubServer.json("success", false, "message", "招商信息不存在");
            }
            // Member type "3" publishes without paying; everyone else comes back from the cashier.
            if (!"3".equals(member.optString("memberType")) && empty(request.param("rechargeType"))) {
                return StubServer.json("success", false, "message", "请先支付");
            }
            JSONArray paid = new JSONArray(request.param("joinListData", "[]"));
            for (int i = 0; i < paid.length(); i++) {
                JSONObject area = paid.getJSONObject(i);
                joinUsPuts.insert(StubServer.json("joinInvestmentId", row.optString("id"),
                        "provinceName", area.optString("provinceName"), "cityName", area.optString("cityName"),
                        "zoneName", area.optString("zoneName"),
                        "downTime", later(now(), area.optString("modeType"), area.optInt("payNum", 1))));
            }
            payHis.insert(StubServer.json("joinInvestmentId", row.optString("id"), "memberId", request.param("memberId"),
                    "price", request.param("countPrice"), "rechargeType", request.param("rechargeType"),
                    "serialNumber", request.param("serialNumber"), "createTime", now()));
            row.put("isChecked", PUBLISHED);
            return StubServer.json("success", true, "message", "支付成功");
        });

        server.on("joinInvestmentRenew", request -> {
            JSONObject row = joinUs.find(request.param("joinInvestmentId", ""));
            if (row == null) {
                return StubServer.json("success", false, "message", "招商信息不存在");
            }
            List<JSONObject> puts = joinUsPuts.where("joinInvestmentId", row.optString("id"));
            JSONArray renewed = new JSONArray(request.param("joinInvestmentData", "[]"));
            for (int i = 0; i < renewed.length() && i < puts.size(); i++) {
                JSONObject plan = renewed.getJSONObject(i);
                JSONObject put = puts.get(i);
                put.put("downTime", later(put.optString("downTime"), plan.optString("modeType"), plan.optInt("payNum", 1)));
            }
            payHis.insert(StubServer.json("joinInvestmentId", row.optString("id"), "memberId", request.param("memberId"),
                    "price", request.param("allTotalPrice"), "rechargeType", request.param("rechargeType"),
                    "serialNumber", request.param("serialNumber"), "createTime", now()));
            return StubServer.json("success", true, "message", "续费成功");
        });

        server.on("addJoinInvestmentMsg", request -> {
            JSONObject member = members.find(request.param("memberId", ""));
            JSONObject row = joinUs.find(request.param("joinInvestmentId", ""));
            if (member == null || row == null || empty(request.param("content"))) {
                return StubServer.json("success", false, "message", member == null ? "请先登录" : "留言内容不能为空");
            }
            joinUsMsgs.insert(StubServer.json("joinInvestmentId", row.optString("id"), "memberId", member.opt("memberId"),
                    "nickName", member.optString("nickName"), "headPortrait", member.optString("headPortrait"),
                    "content", request.param("content"), "time", now()));
            return StubServer.json("success", true, "message", "留言成功",
                    "messgaeNum", String.valueOf(joinUsMsgs.where("joinInvestmentId", row.optString("id")).size()));
        });

        server.on("addJoinInvestmentMsgReply", request -> {
            JSONObject member = members.find(request.param("replyId", ""));
            JSONObject msg = joinUsMsgs.find(request.param("msgId", ""));
            if (member == null || msg == null || empty(request.param("replyContent"))) {
                return StubServer.json("success", false, "message", member == null ? "请先登录" : "回复内容不能为空");
            }
            joinUsReplies.insert(StubServer.json("msgId", msg.opt("msgId"), "replyId", member.opt("memberId"),
                    "replyNickName", member.optString("nickName"), "replyContent", request.param("replyContent"),
                    "time", now()));
            return StubServer.json("success", true, "message", "回复成功");
        });

        server.on("selectJoinInvestmentsMsgAndReply", request -> {
            JSONArray list = new JSONArray();
            JSONArray page = request.page(newestFirst(joinUsMsgs.where("joinInvestmentId", request.param("joinInvestmentId", ""))));
            for (int i = 0; i < page.length(); i++) {
                JSONObject msg = new JSONObject(page.getJSONObject(i).toString());
                JSONArray replies = new JSONArray();
                for (JSONObject reply : joinUsReplies.where("msgId", msg.opt("msgId"))) {
                    replies.put(reply);
                }
                list.put(msg.put("replyList", replies));
            }
            return StubServer.json("success", list.length() > 0, "msgList", list);
        });

        // ---------------------------------------------------------------- around exercises

        server.on("selectActivitySide", request -> {
            String now = now();
            String status = request.param("status", "4");
            List<JSONObject> rows = sides.where(side -> side.optString("activityType").equals(request.param("activityType", "001001"))
                    && state(side, now).matches("4".equals(status) ? "[123]" : status)
                    && !sideAreas.where(area -> area.optString("activitySideId").equals(side.optString("activitySideId"))
                            && AREA_PASSED.equals(area.optString("isChecked"))
                            && inArea(area, request.param("cityName"), request.param("zoneName"))).isEmpty());
            JSONArray list = new JSONArray();
            JSONArray page = request.page(newestFirst(rows));
            for (int i = 0; i < page.length(); i++) {
                JSONObject side = page.getJSONObject(i);
                list.put(StubServer.json("activitySideId", side.opt("activitySideId"), "title", side.optString("title"),
                        "pageView", side.optString("pageView", "0"), "activitySidePic", side.optString("activitySidePic"),
                        "cityName", side.optString("cityName"), "startTimeOrendTime", period(side), "nowTime", now,
                        "deadLineTime", side.optString("deadline"), "maxPeopleNum", side.optString("maxPeopleNum"),
                        "entryPeopleNum", String.valueOf(sideEntries.where("activitySideId", side.optString("activitySideId")).size())));
            }
            return StubServer.json("success", true, "message", list.length() > 0 ? "" : "暂无活动", "activitySideList", list,
                    "bannerPicList", bannerList(banners, request.param("bannerPosition")));
        });

        server.on("selectFineactivitySideById", request -> {
            JSONObject side = sides.find(request.param("activitySideId", ""));
            if (side == null) {
                return StubServer.json("success", false, "message", "活动不存在");
            }
            side.put("pageView", String.valueOf(side.optInt("pageView") + 1));
            String memberId = request.param("memberId", "");
            JSONObject owner = members.find(side.optString("memberId"));
            JSONObject like = sideLikes.first(row -> row.optString("activitySideId").equals(side.optString("activitySideId"))
                    && row.optString("memberId").equals(memberId));
            JSONObject entry = sideEntries.first(row -> row.optString("activitySideId").equals(side.optString("activitySideId"))
                    && row.optString("memberId").equals(memberId));
            return new JSONObject(side.toString()).put("success", true).put("startTimeOrendTime", period(side))
                    .put("deadLineTime", side.optString("deadline")).put("isEnteredEnd", enrolmentClosed(side, sideEntries))
                    .put("sideEntryId", entry == null ? "" : entry.optString("id"))
                    .put("sideLikeId", like == null ? "" : like.optString("sideLikeId"))
                    .put("zickName", owner == null ? "" : owner.optString("nickName"))
                    .put("headPortrait", owner == null ? "" : owner.optString("headPortrait"))
                    .put("mobilePhone", side.optString("phone"));
        });

        server.on("selectActivitySideTempItem", request -> {
            JSONObject side = sides.find(request.param("activitySideId", ""));
            if (side == null) {
                return StubServer.json("success", false, "message", "活动不存在");
            }
            JSONArray items = new JSONArray();
            items.put(StubServer.json("positionContent", side.optString("activitySidePic")));
            items.put(StubServer.json("positionContent", side.optString("title")));
            for (JSONObject item : sideItems.where("activitySideId", side.optString("activitySideId"))) {
                items.put(StubServer.json("positionContent", item.optString("positionContent")));
            }
            return StubServer.json("success", true, "itemList", items);
        });

        server.on("selectActivitySideLike", request -> {
            JSONArray list = new JSONArray();
            for (JSONObject like : sideLikes.where("activitySideId", request.param("activitySideId", ""))) {
                JSONObject member = members.find(like.optString("memberId"));
                list.put(StubServer.json("sideLikeHeadPortrait", member == null ? "" : member.optString("headPortrait")));
            }
            return StubServer.json("success", list.length() > 0, "message", "暂无感兴趣的人", "sideLikeList", list);
        });

        // A like toggles: an empty sideLikeId adds one and answers its id, a given one removes it.
        server.on("addOrDeleteActivitySideLike", request -> {
            if (members.find(request.param("memberId", "")) == null) {
                return StubServer.json("success", false, "message", "请先登录");
            }
            if (empty(request.param("sideLikeId"))) {
                JSONObject like = sideLikes.insert(StubServer.json("activitySideId", request.param("activitySideId"),
                        "memberId", request.param("memberId")));
                return StubServer.json("success", true, "message", "已感兴趣", "backSideLikeId", like.optString("sideLikeId"));
            }
            sideLikes.delete(request.param("sideLikeId"));
            return StubServer.json("success", true, "message", "已取消", "backSideLikeId", "");
        });

        server.on("insertActivitySideComment", request -> {
            JSONObject member = members.find(request.param("memberId", ""));
            if (member == null || empty(request.param("conmentContent")) || sides.find(request.param("activitySideId", "")) == null) {
                return StubServer.json("success", false, "message", member == null ? "请先登录" : "评论内容不能为空");
            }
            sideComments.insert(StubServer.json("activitySideId", request.param("activitySideId"), "memberId", member.opt("memberId"),
                    "nickName", member.optString("nickName"), "headProtrait", member.optString("headPortrait"),
                    "commentContent", request.param("conmentContent"), "createTime", now()));
            return StubServer.json("success", true, "message", "评论成功");
        });

        server.on("insertActivitySideReply", request -> {
            JSONObject member = members.find(request.param("memberId", ""));
            JSONObject comment = sideComments.find(request.param("commentId", ""));
            if (member == null || comment == null || empty(request.param("replyContent"))) {
                return StubServer.json("success", false, "message", member == null ? "请先登录" : "回复内容不能为空");
            }
            sideReplies.insert(StubServer.json("commentId", comment.opt("commentId"), "replierId", member.opt("memberId"),
                    "repleyNickName", member.optString("nickName"), "replyContent", request.param("replyContent")));
            return StubServer.json("success", true, "message", "回复成功");
        });

        server.on("selectActivitySideComment", request -> {
            JSONArray list = new JSONArray();
            JSONArray page = request.page(newestFirst(sideComments.where("activitySideId", request.param("activitySideId", ""))));
            for (int i = 0; i < page.length(); i++) {
                JSONObject comment = new JSONObject(page.getJSONObject(i).toString());
                JSONArray replies = new JSONArray(sideReplies.where("commentId", comment.opt("commentId")));
                list.put(comment.put("commentReplyList", replies));
            }
            return StubServer.json("success", list.length() > 0, "message", "暂无评论", "activitySideCommentReplyList", list);
        });

        server.on("addActivitySideEntry", request -> {
            JSONObject member = members.find(request.param("memberId", ""));
            JSONObject side = sides.find(request.param("activitySideId", ""));
            if (member == null || side == null) {
                return StubServer.json("success", false, "message", member == null ? "请先登录" : "活动不存在");
            }
            if (empty(request.param("nickName"))) {
                return StubServer.json("success", false, "message", "请填写称呼");
            }
            if (sideEntries.first(row -> row.optString("activitySideId").equals(side.optString("activitySideId"))
                    && row.optString("memberId").equals(member.optString("memberId"))) != null) {
                return StubServer.json("success", false, "message", "您已经报过名了");
            }
            if (enrolmentClosed(side, sideEntries)) {
                return StubServer.json("success", false, "message", "报名已结束");
            }
            sideEntries.insert(StubServer.json("activitySideId", side.optString("activitySideId"), "memberId", member.opt("memberId"),
                    "nickName", request.param("nickName"), "phone", request.param("phone"),
                    "memberHeadPortrait", member.optString("headPortrait"), "personageExplain", member.optString("personageExplain"),
                    "title", side.optString("title"), "createTime", now()));
            return StubServer.json("success", true, "message", "报名成功");
        });

        server.on("selectActivitySideVoterItem", request -> {
            JSONObject side = sides.find(request.param("activitySideId", ""));
            if (side == null) {
                return StubServer.json("success", false, "message", "活动不存在");
            }
            String memberId = request.param("memberId", "");
            JSONArray items = new JSONArray();
            for (JSONObject item : voterItems.where("activitySideId", side.optString("activitySideId"))) {
                JSONObject vote = voters.first(row -> row.optString("sideVoterItemId").equals(item.optString("sideVoterItemId"))
                        && row.optString("memberId").equals(memberId));
                items.put(new JSONObject(item.toString())
                        .put("sideVoterItemPoll", String.valueOf(voters.where("sideVoterItemId", item.opt("sideVoterItemId")).size()))
                        .put("sideVoterId", vote == null ? "" : vote.optString("sideVoterId")));
            }
            String state = state(side, now());
            return StubServer.json("success", true, "title", side.optString("title"), "startTime", side.optString("startTime"),
                    "endTime", side.optString("endTime"), "textContent", side.optString("textContent"),
                    "activitySidePic", side.optString("activitySidePic"),
                    "activityState", "1".equals(state) ? "未开始" : "2".equals(state) ? "进行中" : "已结束",
                    "isActivityState", "2".equals(state), "sideVoterItemList", items);
        });

        server.on("addActivitySideVoter", request -> {
            JSONObject item = voterItems.find(request.param("sideVoterItemId", ""));
            if (members.find(request.param("memberId", "")) == null || item == null) {
                return StubServer.json("success", false, "message", item == null ? "投票项不存在" : "请先登录");
            }
            JSONObject side = sides.find(item.optString("activitySideId"));
            if (side == null || !"2".equals(state(side, now()))) {
                return StubServer.json("success", false, "message", "不在投票时间范围内");
            }
            if (voters.first(row -> row.optString("sideVoterItemId").equals(item.optString("sideVoterItemId"))
                    && row.optString("memberId").equals(request.param("memberId"))) != null) {
                return StubServer.json("success", false, "message", "您已经投过票了");
            }
            voters.insert(StubServer.json("sideVoterItemId", item.opt("sideVoterItemId"), "memberId", request.param("memberId")));
            return StubServer.json("success", true, "message", "投票成功");
        });

        server.on("addActivitySide", request -> {
            JSONObject member = members.find(request.param("memberId", ""));
            if (member == null) {
                return StubServer.json("success", "0", "message", "请先登录");
            }
            if ("1".equals(member.optString("isBannedPost"))) {
                return StubServer.json("success", "2", "message", "您已被禁言，暂时不能发布");
            }
            List<String> cities = request.params("cityNameList");
            if (empty(request.param("title")) || request.file("activitySidePic") == null || cities.isEmpty()) {
                return StubServer.json("success", "0", "message", "请填写完整的活动信息");
            }
            JSONObject side = new JSONObject();
            copy(request, side, "memberId", "title", "activityType", "longitude", "latitude", "provinceName", "cityName",
                    "zoneName", "detailAddress", "phone", "chargingStandard", "maxPeopleNum", "unit", "deadline",
                    "startTime", "endTime", "textContent");
            side.put("activitySidePic", request.file("activitySidePic").url).put("pageView", "0").put("createTime", now());
            sides.insert(side);
            String sideId = side.optString("activitySideId");
            List<String> provinces = request.params("provinceNameList");
            List<String> zones = request.params("zoneNameList");
            for (int i = 0; i < cities.size(); i++) {
                sideAreas.insert(StubServer.json("activitySideId", sideId, "provinceName", i < provinces.size() ? provinces.get(i) : "",
                        "cityName", cities.get(i), "zoneName", i < zones.size() ? zones.get(i) : "",
                        "isChecked", AREA_PASSED, "feedbackInformation", ""));
            }
            if ("001001".equals(side.optString("activityType"))) {
                saveItems(sideItems, "activitySideId", sideId, request.params("activityTextList"), new int[]{3, 6},
                        request.params("optionPositionList"), request.files("activityPicList"));
            } else if ("001003".equals(side.optString("activityType"))) {
                List<String> options = request.params("optionTextList");
                List<Request.Upload> pictures = request.files("optionImgList");
                for (int i = 0; i < options.size(); i++) {
                    voterItems.insert(StubServer.json("activitySideId", sideId, "sideVoterItemCode", String.valueOf(i + 1),
                            "sideVoterItemName", options.get(i), "sideVoterImg", i < pictures.size() ? pictures.get(i).url : ""));
                }
            }
            return StubServer.json("success", "1", "message", "发布成功");
        });

        server.on("selectMyActivitySideList", request -> {
            List<JSONObject> rows = sides.where(side -> side.optString("memberId").equals(request.param("memberId", ""))
                    && side.optString("activityType").equals(request.param("activityType", "001001")));
            JSONArray list = new JSONArray();
            JSONArray page = request.page(newestFirst(rows));
            for (int i = 0; i < page.length(); i++) {
                JSONObject side = page.getJSONObject(i);
                list.put(StubServer.json("id", side.opt("activitySideId"), "title", side.optString("title"),
                        "createTime", side.optString("createTime")));
            }
            return StubServer.json("success", list.length() > 0, "activitySideList", list);
        });

        server.on("selectMyActivitySideCheckedStatusList", request -> {
            JSONArray list = new JSONArray();
            for (JSONObject area : sideAreas.where("activitySideId", request.param("activitySideId", ""))) {
                list.put(StubServer.json("city", area.optString("provinceName") + area.optString("cityName") + area.optString("zoneName"),
                        "isChecked", area.optString("isChecked"), "feedbackInformation", area.optString("feedbackInformation")));
            }
            return StubServer.json("success", list.length() > 0, "checkedList", list);
        });

        server.on("selectActivitySideEntryByActivitySideId", request -> {
            JSONObject side = sides.find(request.param("acitivitySideId", ""));
            if (side == null) {
                return StubServer.json("success", false, "message", "活动不存在");
            }
            List<JSONObject> entries = sideEntries.where("activitySideId", side.optString("activitySideId"));
            return StubServer.json("success", !entries.isEmpty(), "maxPeopleNum", side.optString("maxPeopleNum"),
                    "size", String.valueOf(entries.size()), "activitySideEntryList", request.page(entries));
        });
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat(TIME_FORMAT).format(new Date());
    }

    /** Adds three months per unit ("3" by quarter), or one year per unit ("4" by year). */
    private static String later(String from, String modeType, int units) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(empty(from) || format.parse(from).before(new Date()) ? new Date() : format.parse(from));
        calendar.add(Calendar.MONTH, ("3".equals(modeType) ? 3 : 12) * Math.max(units, 1));
        return format.format(calendar.getTime());
    }

    /** A row is in the asked area when its city matches (or none is asked) and its zone is empty or matches. */
    private static boolean inArea(JSONObject row, String cityName, String zoneName) {
        if (!empty(cityName) && !cityName.equals(row.optString("cityName"))) {
            return false;
        }
        return empty(zoneName) || empty(row.optString("zoneName")) || zoneName.equals(row.optString("zoneName"));
    }

    /** "1" not started, "2" going on, "3" ended, from startTime and endTime against now. */
    private static String state(JSONObject side, String now) {
        if (now.compareTo(side.optString("startTime")) < 0) {
            return "1";
        }
        return now.compareTo(side.optString("endTime")) <= 0 ? "2" : "3";
    }

    private static String period(JSONObject side) {
        return side.optString("startTime") + " 至 " + side.optString("endTime");
    }

    private static boolean enrolmentClosed(JSONObject side, Table entries) {
        int max = side.optInt("maxPeopleNum", 0);
        return now().compareTo(side.optString("deadline")) > 0
                || (max > 0 && entries.where("activitySideId", side.optString("activitySideId")).size() >= max);
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        List<JSONObject> copy = new ArrayList<>(rows);
        java.util.Collections.reverse(copy);
        return copy;
    }

    private static JSONArray bannerList(Table banners, String position) {
        JSONArray list = new JSONArray();
        for (JSONObject banner : banners.where("bannerPosition", position == null ? "" : position)) {
            list.put(banner);
        }
        return list;
    }

    private static void copy(Request request, JSONObject row, String... names) throws Exception {
        for (String name : names) {
            row.put(name, request.param(name, ""));
        }
    }

    private static void saveItems(Table items, String key, String id, List<String> texts, int[] pictureSlots,
                                  List<String> positions, List<Request.Upload> pictures) throws Exception {
        saveItems(items, key, id, texts, pictureSlots, positions, pictures, null);
    }

    /**
     * Keeps the module list in display order: the texts in the order sent, with a picture slot at
     * each of pictureSlots (the uploaded picture for that position, the old one, or "").
     */
    private static void saveItems(Table items, String key, String id, List<String> texts, int[] pictureSlots,
                                  List<String> positions, List<Request.Upload> pictures, List<String> old) throws Exception {
        Map<String, String> pictureAt = new java.util.HashMap<>();
        for (int i = 0; i < positions.size() && i < pictures.size(); i++) {
            pictureAt.put(positions.get(i), pictures.get(i).url);
        }
        int text = 0;
        for (int slot = 0; slot < texts.size() + pictureSlots.length; slot++) {
            String content;
            final int at = slot;
            if (java.util.Arrays.stream(pictureSlots).anyMatch(s -> s == at)) {
                String kept = old != null && slot < old.size() ? old.get(slot) : "";
                content = pictureAt.getOrDefault(String.valueOf(slot), kept);
            } else {
                content = text < texts.size() ? texts.get(text++) : "";
            }
            items.insert(new JSONObject().put(key, id).put("position", String.valueOf(slot)).put("positionContent", content));
        }
    }
}
