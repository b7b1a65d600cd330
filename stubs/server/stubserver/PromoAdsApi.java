/*
 * Stand-in for the backend's sales-promotion and advertising endpoints (see StubServer): sales
 * promotions with their content items, promotion labels and pay standards, module ads (kept in
 * the account part's systemBanner table, which selectBannerDetailsByIdAndType serves), start-page
 * ads and home-page ads. Seed data: stubs/server/data/promo_ads.json.
 * Tables (id column): salesPromotion (id), salesPromotionItem (tempItemId; position 1..17 of a
 * promotion's content), promotionBanner, tagPayStan, shopTagMode, salesPromotionPayStandard,
 * bannerAreaPosition, bannerMenuType, startPagePosition, startPagePayMode, publicPageAdPayStan,
 * startPageAd (startPageAdId), publicPageAd (ppaId), systemBanner (bannerId, account's).
 * What a member publishes is stored approved at once. Renewals and labels bought on this screen side
 * are paid from the member's accountBalance (member table), which the seed leaves at 0, so they stay
 * unpaid; start-page and home-page ads are published or extended by the app only after the
 * payment SDK (a billing stand-in answering cancelled) reports them paid.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public final class PromoAdsApi {

    /** Content slots of the new editor (main/sub title, three themes of title, pictures, text). */
    private static final int[] NEW_TEXT_SLOTS = {1, 2, 3, 7, 8, 12, 13, 17};
    private static final int[] NEW_PICTURE_SLOTS = {4, 5, 6, 9, 10, 11, 14, 15, 16};
    /** Content slots of the first editor: 8 texts, 3 pictures, 6 texts. */
    private static final int[] OLD_TEXT_SLOTS = {1, 2, 3, 4, 5, 6, 7, 8, 12, 13, 14, 15, 16, 17};
    private static final int[] OLD_PICTURE_SLOTS = {9, 10, 11};

    private PromoAdsApi() {
    }

    public static void register(StubServer server) throws Exception {
        Table promotions = server.table("salesPromotion");
        Table items = server.table("salesPromotionItem", "tempItemId");
        Table banners = server.table("systemBanner", "bannerId");
        Table startPageAds = server.table("startPageAd", "startPageAdId");
        Table publicPageAds = server.table("publicPageAd", "ppaId");
        server.load("promo_ads");

        // ---- sales promotions ----
        server.on("selectSalesPromotion", r -> {
            String status = r.param("status", "selectAll");
            List<JSONObject> rows = promotions.where(p -> p.optString("cityName").equals(r.param("cityName", ""))
                    && p.optString("zoneName").equals(r.param("zoneName", ""))
                    && ("selectAll".equals(status) || status.equals(p.optString("status"))));
            rows.sort(Comparator.comparing((JSONObject p) -> p.optString("isTop")).reversed());
            JSONArray list = new JSONArray();
            JSONArray page = r.page(rows);
            for (int i = 0; i < page.length(); i++) {
                JSONObject p = page.getJSONObject(i);
                list.put(StubServer.json("id", p.opt("id"), "title", p.optString("title"),
                        "surfacePlot", p.optString("surfacePlot"), "startTime", p.optString("startTime"),
                        "endTime", p.optString("endTime"), "newDate", now(), "shopName", p.optString("shopName"),
                        "status", p.optString("status"), "isTop", p.optString("isTop", "0")));
            }
            JSONArray pictures = new JSONArray();
            for (JSONObject b : server.table("promotionBanner").where("bannerPosition", r.param("bannerPosition", ""))) {
                pictures.put(new JSONObject(b.toString()));
            }
            return StubServer.json("success", true, "bannerPicList", pictures, "salesProList", list);
        });
        server.on("updateSalesPromotionStatusById", r -> {
            JSONObject p = promotions.find(r.param("salesPromotionId", ""));
            if (p == null) {
                return StubServer.json("success", false, "message", "活动不存在");
            }
            p.put("status", "2");
            return StubServer.json("success", true);
        });
        server.on("SalesPromotionDateil", r -> {
            JSONObject p = promotions.find(r.param("salesPromotionId", ""));
            if (p == null) {
                return StubServer.json("success", false, "message", "活动不存在");
            }
            JSONArray array = new JSONArray();
            for (JSONObject item : itemsOf(items, p)) {
                array.put(StubServer.json("tempItemId", item.opt("tempItemId"), "position", item.optString("position"),
                        "positionContent", item.optString("positionContent")));
            }
            return StubServer.json("success", true, "title", p.optString("title"), "surfacePlot", p.optString("surfacePlot"),
                    "startTime", day(p.optString("startTime")), "endTime", day(p.optString("endTime")),
                    "salesPromotionItemArray", array);
        });
        server.on("selectSalesPromotionTempItemBySalesPromotionId", r -> {
            JSONObject p = promotions.find(r.param("salesPromotionId", ""));
            if (p == null) {
                return StubServer.json("success", false, "message", "活动不存在");
            }
            JSONArray list = new JSONArray();
            for (JSONObject item : itemsOf(items, p)) {
                list.put(StubServer.json("itemId", item.opt("tempItemId"), "position", item.optString("position"),
                        "positionContent", item.optString("positionContent")));
            }
            return StubServer.json("success", true, "itemList", list);
        });
        server.on("publishSalesPromotion", r -> {
            String memberId = r.param("memberId", "");
            if (memberId.isEmpty() || r.param("title", "").isEmpty()) {
                return StubServer.json("success", "0", "message", "发布失败，请补全活动信息");
            }
            JSONObject member = server.table("member", "memberId").find(memberId);
            JSONObject p = promotions.insert(StubServer.json("memberId", memberId, "businessId", r.param("businessId", ""),
                    "title", r.param("title"), "surfacePlot", url(r, "surfacePlot"),
                    "startTime", r.param("startTime", ""), "endTime", r.param("endTime", ""),
                    "provinceName", r.param("provinceName", ""), "cityName", r.param("cityName", ""),
                    "zoneName", r.param("zoneName", ""), "shopName", member == null ? "" : member.optString("nickName"),
                    "status", "1", "isTop", "0", "checkedStatus", "2", "feedbackInformation", "", "topEndTime", ""));
            List<String> texts = r.params("payTextList");
            List<Request.Upload> pictures = r.files("payImgList");
            boolean old = texts.size() > NEW_TEXT_SLOTS.length;
            int[] textSlots = old ? OLD_TEXT_SLOTS : NEW_TEXT_SLOTS;
            int[] pictureSlots = old ? OLD_PICTURE_SLOTS : NEW_PICTURE_SLOTS;
            for (int position = 1; position <= 17; position++) {
                items.insert(StubServer.json("salesPromotionId", p.opt("id"), "position", String.valueOf(position),
                        "positionContent", ""));
            }
            for (int i = 0; i < textSlots.length && i < texts.size(); i++) {
                item(items, p, textSlots[i]).put("positionContent", texts.get(i));
            }
            for (int i = 0; i < pictureSlots.length && i < pictures.size(); i++) {
                item(items, p, pictureSlots[i]).put("positionContent", pictures.get(i).url);
            }
            return StubServer.json("success", "1", "message", "发布成功");
        });
        server.on("selectSalesPromotionByMemberId", r -> {
            JSONObject p = latest(promotions.where("memberId", r.param("memberId", "")));
            if (p == null) {
                return StubServer.json("success", "0", "message", "您未发布过促销活动");
            }
            return StubServer.json("success", "2", "salesPromotionId", p.opt("id"), "status", p.optString("status"),
                    "endTime", p.optString("endTime"), "checkedStatus", p.optString("checkedStatus"),
                    "feedbackInformation", p.optString("feedbackInformation"), "systemDate", now(),
                    "topEndTime", p.optString("topEndTime"));
        });
        server.on("selectSalesPromotionById", r -> {
            JSONObject p = promotions.find(r.param("salesPromotionId", ""));
            if (p == null) {
                return StubServer.json("success", false, "message", "活动不存在");
            }
            return StubServer.json("success", true, "salesPromotionId", p.opt("id"), "salesPromotionTemplateId", "",
                    "title", p.optString("title"), "surfacePlot", p.optString("surfacePlot"),
                    "startTime", p.optString("startTime"), "endTime", p.optString("endTime"));
        });
        server.on("updateSalesPromotionById", r -> {
            JSONObject p = promotions.find(r.param("salesPromotionId", ""));
            if (p == null) {
                return StubServer.json("success", false, "message", "活动不存在");
            }
            p.put("title", r.param("title", p.optString("title")));
            p.put("startTime", r.param("startTime", p.optString("startTime")));
            p.put("endTime", r.param("endTime", p.optString("endTime")));
            if (r.file("surfacePlot") != null) {
                p.put("surfacePlot", r.file("surfacePlot").url);
            }
            return StubServer.json("success", true, "message", "修改成功");
        });
        server.on("updateSalesPromotionTempItem", r -> {
            // text by item id (textIds or itemIdList), pictures by item id (imgIds) or by position
            // (positionList), and cleared pictures (delIds)
            List<String> texts = r.params("textList");
            List<String> textIds = r.params("textIds").isEmpty() ? r.params("itemIdList") : r.params("textIds");
            for (int i = 0; i < texts.size() && i < textIds.size(); i++) {
                JSONObject item = items.find(textIds.get(i));
                if (item != null) {
                    item.put("positionContent", texts.get(i));
                }
            }
            List<Request.Upload> pictures = r.files("imgFileList");
            List<String> pictureIds = r.params("imgIds");
            for (int i = 0; i < pictures.size() && i < pictureIds.size(); i++) {
                JSONObject item = items.find(pictureIds.get(i));
                if (item != null) {
                    item.put("positionContent", pictures.get(i).url);
                }
            }
            List<Request.Upload> positioned = r.files("imgList");
            List<String> positions = r.params("positionList");
            JSONObject p = promotions.find(r.param("salesPromotionId", ""));
            for (int i = 0; p != null && i < positioned.size() && i < positions.size(); i++) {
                item(items, p, Integer.parseInt(positions.get(i))).put("positionContent", positioned.get(i).url);
            }
            for (String id : r.params("delIds")) {
                JSONObject item = items.find(id);
                if (item != null) {
                    item.put("positionContent", "");
                }
            }
            return StubServer.json("success", true, "message", "修改成功");
        });
        server.on("renewSalesPromotion", r -> {
            JSONObject p = promotions.find(r.param("salesPromotionId", ""));
            if (p == null) {
                return StubServer.json("success", "-1", "message", "活动不存在");
            }
            if (!pay(server, p.optString("memberId"), r.param("totalPrice", "0"))) {
                return StubServer.json("success", "0", "message", "账户余额不足，请充值");
            }
            p.put("endTime", addMonths(p.optString("endTime"), r.param("payType", ""), (int) r.number("payNum", 0)));
            return StubServer.json("success", "1", "message", "续费成功");
        });
        server.on("buySalesPromotionTag", r -> tag(server, promotions, r, ""));
        server.on("renewSalesPromotionTag", r -> tag(server, promotions, r, r.param("endTime", "")));
        server.on("selectTagPayStanList", r -> list("tagPayStanList", server.table("tagPayStan").all()));
        server.on("selectShopTagList", r -> list("shopTagModeList", server.table("shopTagMode").all()));
        server.on("selectSalesPromotionPayStandardList", r ->
                list("payList", server.table("salesPromotionPayStandard").all()));

        // ---- module ads (systemBanner) ----
        server.on("checkPublishBanner", r -> server.table("business", "businessId").find(r.param("businessId", "")) == null
                ? StubServer.json("success", "0", "message", "请先开通店铺")
                : StubServer.json("success", "1"));
        server.on("selectMyPublishBanner", r -> {
            List<JSONObject> mine = banners.where("memberId", r.param("memberId", ""));
            if (mine.isEmpty()) {
                return StubServer.json("success", false, "message", "您还没有发布广告");
            }
            JSONArray list = new JSONArray();
            JSONArray page = r.page(mine);
            for (int i = 0; i < page.length(); i++) {
                JSONObject b = page.getJSONObject(i);
                list.put(StubServer.json("bannerId", b.opt("bannerId"), "bannerType", b.optString("bannerType"),
                        "bannerTypeName", b.optString("bannerTypeName"), "bannerPosition", b.optString("bannerPosition"),
                        "bannerPositionName", b.optString("bannerPositionName"), "typeName", b.optString("typeName"),
                        "bannerImgUrl", b.optString("bannerImgUrl"), "bannerDownTime", b.optString("bannerDownTime"),
                        "bannerIsChecked", b.optString("bannerIsChecked")));
            }
            return StubServer.json("success", true, "myPublishBannerList", list);
        });
        server.on("saveNewOrPublishBannerInformation", r -> saveBanner(server, banners, r, "0"));
        server.on("saveOrPublishBannerInformation", r -> saveBanner(server, banners, r, r.param("modeTotalPrice", "0")));
        server.on("selectBannerEndTimeByBannerId", r -> {
            JSONObject b = banners.find(r.param("bannerId", ""));
            return b == null ? StubServer.json("success", false, "message", "广告不存在")
                    : StubServer.json("success", true, "downTime", b.optString("bannerDownTime"));
        });
        server.on("renewBanner", r -> {
            JSONObject b = banners.find(r.param("bannerId", ""));
            if (b == null) {
                return StubServer.json("success", "-1", "message", "广告不存在");
            }
            if (!pay(server, r.param("memberId", ""), r.param("modeTotalPrice", "0"))) {
                return StubServer.json("success", "0", "message", "账户余额不足，请充值");
            }
            b.put("bannerDownTime", addMonths(b.optString("bannerDownTime"), r.param("modeType", ""),
                    (int) r.number("modeCount", 0)));
            return StubServer.json("success", "1", "message", "续费成功");
        });
        server.on("selectMemberPriceByMemberId", r -> {
            JSONObject member = server.table("member", "memberId").find(r.param("memberId", ""));
            return member == null ? StubServer.json("success", false, "message", "会员不存在")
                    : StubServer.json("success", true, "accountBalance", member.optString("accountBalance", "0"));
        });
        server.on("selectCanBeChosenBannerAreaPosition", r -> {
            // flag 1: the ad places of the city (one row a place); flag 2: the positions of the
            // chosen place (bannerPosition, and module type when given), free ones choosable
            List<JSONObject> city = server.table("bannerAreaPosition").where("cityName", r.param("cityName", ""));
            JSONArray list = new JSONArray();
            List<String> places = new ArrayList<>();
            for (JSONObject pos : city) {
                String place = pos.optString("bannerPositionId");
                if ("1".equals(r.param("flag", "1"))) {
                    if (!places.contains(place)) {
                        places.add(place);
                        list.put(StubServer.json("bannerPositionId", place, "bannerPositionName", pos.optString("bannerPositionName")));
                    }
                } else if (place.equals(r.param("bannerPosition", "")) && (r.param("type", "").isEmpty()
                        || pos.optString("type", "").isEmpty() || r.param("type").equals(pos.optString("type")))) {
                    list.put(new JSONObject(pos.toString()).put("bannerFlag",
                            banners.first("bannerAreaPositionId", pos.optString("bannerAreaPositionId")) == null));
                }
            }
            return StubServer.json("success", true, "bannerAreaPosList", list);
        });
        server.on("selectBannerType", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject t : server.table("bannerMenuType").where("flag", r.param("flag", ""))) {
                list.put(StubServer.json("typeId", t.optString("typeId"), "typeName", t.optString("typeName")));
            }
            return list.length() == 0 ? StubServer.json("success", false, "message", "暂无分类")
                    : StubServer.json("success", true, "typeList", list);
        });

        // ---- start-page ads ----
        server.on("selectChoosableStartPagePosition", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject pos : server.table("startPagePosition").where(p ->
                    p.optString("cityName").equals(r.param("cityName", "")))) {
                list.put(StubServer.json("id", pos.opt("id"), "position", pos.optString("position"),
                        "isChoose", startPageAds.first("startPageareaPositionId", pos.optString("id")) == null));
            }
            return StubServer.json("success", true, "areaPositionList", list);
        });
        server.on("selectStartPageAdModeList", r -> list("startPagePayModeList", server.table("startPagePayMode").all()));
        server.on("publishStartPage", r -> {
            String position = r.param("startPageareaPositionId", "");
            if (position.isEmpty() || startPageAds.first("startPageareaPositionId", position) != null) {
                return StubServer.json("success", false, "message", "当前广告位已被选择，请重新选取");
            }
            JSONObject pos = server.table("startPagePosition").find(position);
            startPageAds.insert(StubServer.json("memberId", r.param("memberId", ""), "businessId", r.param("businessId", ""),
                    "startPageareaPositionId", position, "position", pos == null ? "" : pos.optString("position"),
                    "startPageAdImgUrl", url(r, "startPageImg"), "isCheck", "1",
                    "endTime", addDays(now(), (int) r.number("payCount", 0))));
            return StubServer.json("success", true, "message", "发布成功");
        });
        server.on("selectMyStartPageAdList", r -> {
            List<JSONObject> mine = startPageAds.where("memberId", r.param("memberId", ""));
            if (mine.isEmpty()) {
                return StubServer.json("success", false, "imessage", "您还没有发布启动页广告");
            }
            JSONArray list = new JSONArray();
            for (JSONObject ad : mine) {
                list.put(StubServer.json("satrtPageAdId", ad.opt("startPageAdId"), "isCheck", ad.optString("isCheck"),
                        "endTime", ad.optString("endTime"), "startPageAdImgUrl", ad.optString("startPageAdImgUrl"),
                        "position", ad.optString("position")));
            }
            return StubServer.json("success", true, "myStartPageAdList", list);
        });
        server.on("selectStartPageAdEndTime", r -> {
            JSONObject ad = startPageAds.find(r.param("startPageAdId", ""));
            return ad == null ? StubServer.json("success", false, "message", "广告不存在")
                    : StubServer.json("success", true, "endTime", ad.optString("endTime"));
        });
        server.on("renewStartPageAd", r -> {
            JSONObject ad = startPageAds.find(r.param("startPageAdId", ""));
            if (ad == null) {
                return StubServer.json("success", false, "message", "广告不存在");
            }
            ad.put("endTime", addDays(ad.optString("endTime"), (int) r.number("payCount", 0)));
            return StubServer.json("success", true, "message", "续费成功");
        });

        // ---- home-page ads ----
        server.on("insertPublicPageAd", r -> {
            if (r.param("activityTheme", "").isEmpty() || r.file("publicPageAdPicture") == null) {
                return StubServer.json("success", false, "message", "请补全广告信息");
            }
            JSONObject ad = publicPageAds.insert(StubServer.json("memberId", r.param("memberId", ""),
                    "businessId", r.param("businessId", ""), "activityTheme", r.param("activityTheme"),
                    "activitySubhead", r.param("activitySubhead", ""), "pageaAdPricture", url(r, "publicPageAdPicture"),
                    "provinceId", r.param("provinceId", ""), "cityId", r.param("cityId", ""), "zoneId", r.param("zoneId", ""),
                    "ppaStatus", "1", "ppaStatusName", "审核通过，待支付", "checkFeedback", "", "activityTime", "",
                    "endTime", "", "publishCountFlag", true));
            JSONArray pictures = new JSONArray();
            for (Request.Upload picture : r.files("publicPageAdPicList")) {
                pictures.put(StubServer.json("pageAdPicId", pictures.length() + 1, "pageAdPicUrl", picture.url));
            }
            ad.put("pageAdPicList", pictures);
            return StubServer.json("success", true, "message", "发布成功，支付后投放", "ppaId", ad.opt("ppaId"));
        });
        server.on("selectPublicPageAdByMemberId", r -> {
            List<JSONObject> mine = publicPageAds.where("memberId", r.param("memberId", ""));
            if (mine.isEmpty()) {
                return StubServer.json("success", false, "message", "您还没有发布首页广告");
            }
            JSONArray list = new JSONArray();
            JSONArray page = r.page(mine);
            for (int i = 0; i < page.length(); i++) {
                JSONObject a = page.getJSONObject(i);
                list.put(StubServer.json("ppaId", a.opt("ppaId"), "pageaAdPricture", a.optString("pageaAdPricture"),
                        "ppaStatus", a.optString("ppaStatus"), "ppaStatusName", a.optString("ppaStatusName"),
                        "activityTime", a.optString("activityTime"), "checkFeedback", a.optString("checkFeedback"),
                        "endTime", a.optString("endTime"), "publishCountFlag", a.optBoolean("publishCountFlag")));
            }
            return StubServer.json("success", true, "publicPageAdList", list);
        });
        server.on("selectPublicPageAdDetailById", r -> {
            JSONObject a = publicPageAds.find(r.param("ppaId", ""));
            return a == null ? StubServer.json("success", false, "message", "广告不存在")
                    : StubServer.json("success", true, "pageaAdPricture", a.optString("pageaAdPricture"),
                    "activityTheme", a.optString("activityTheme"), "activitySubhead", a.optString("activitySubhead"),
                    "pageAdPicList", a.optJSONArray("pageAdPicList"));
        });
        server.on("selectPublicPageAdPayStanByCity", r -> {
            JSONObject stan = server.table("publicPageAdPayStan").first("cityId", r.param("cityId", ""));
            return stan == null ? StubServer.json("success", false, "message", "当前城市暂无付费标准")
                    : StubServer.json("success", true, "id", stan.opt("id"), "unitPrice", stan.optString("unitPrice"),
                    "unit", stan.optString("unit"));
        });
        server.on("payAndrenewPublicPageAd", r -> {
            JSONObject a = publicPageAds.find(r.param("ppaId", ""));
            if (a == null) {
                return StubServer.json("success", false, "message", "广告不存在");
            }
            String from = "2".equals(r.param("flag")) && !a.optString("endTime").isEmpty() ? a.optString("endTime") : now();
            // status 1 approved and waiting for payment, 2 shown on the home page (renewable)
            a.put("endTime", addDays(from, (int) r.number("payCount", 0))).put("ppaStatus", "2").put("ppaStatusName", "已投放")
                    .put("activityTime", from + "~" + a.optString("endTime")).put("publishCountFlag", false);
            return StubServer.json("success", true, "message", "支付成功");
        });
        server.on("deletePublicPageAd", r -> {
            if (!publicPageAds.delete(r.param("ppaId", ""))) {
                return StubServer.json("success", false, "message", "广告不存在");
            }
            return StubServer.json("success", true, "message", "删除成功");
        });
    }

    private static JSONObject saveBanner(StubServer server, Table banners, Request r, String price) throws Exception {
        String memberId = r.param("memberId", "");
        if (memberId.isEmpty() || r.param("title", "").isEmpty() || r.file("bannerImg") == null) {
            return StubServer.json("success", "0", "message", "请补全广告信息");
        }
        String areaPositionId = r.param("bannerAreaPositionId", "");
        JSONArray checked = new JSONArray(r.param("bannerCheckedData", "[]"));
        if (areaPositionId.isEmpty() && checked.length() > 0) {
            areaPositionId = checked.getJSONObject(0).optString("bannerAreaPositionId");
        }
        if (areaPositionId.isEmpty() || banners.first("bannerAreaPositionId", areaPositionId) != null) {
            return StubServer.json("success", "0", "message", "当前广告位已被选择，请重新选取");
        }
        if (!pay(server, memberId, price)) {
            return StubServer.json("success", "0", "message", "账户余额不足，请充值");
        }
        JSONObject position = server.table("bannerAreaPosition").first("bannerAreaPositionId", areaPositionId);
        JSONObject member = server.table("member", "memberId").find(memberId);
        JSONArray pictures = new JSONArray();
        for (Request.Upload picture : r.files("bannerPicList")) {
            pictures.put(StubServer.json("bannerPicUrl", picture.url));
        }
        int months = checked.length() > 0 ? checked.getJSONObject(0).optInt("modeCount", 1) : 1;
        banners.insert(StubServer.json("memberId", memberId, "businessId", r.param("businessId", ""),
                "bannerTitle", r.param("title"), "bannerDescription", r.param("bannerDescription", ""),
                "bannerImgUrl", r.file("bannerImg").url, "bannerPicList", pictures,
                "bannerType", r.param("bannerType", ""), "bannerPosition", r.param("bannerPosition", ""),
                "bannerAreaPositionId", areaPositionId, "type", r.param("type", ""),
                "bannerTypeName", position == null ? "" : position.optString("bannerTypeName"),
                "bannerPositionName", position == null ? "" : position.optString("bannerPositionName"),
                "typeName", position == null ? "" : position.optString("bannerTypeName"),
                "bannerIsChecked", "已审核", "bannerDownTime", addMonths(now(), "2", months),
                "createTime", now(), "nickName", member == null ? "" : member.optString("nickName")));
        return StubServer.json("success", "1", "message", "发布成功");
    }

    private static JSONObject tag(StubServer server, Table promotions, Request r, String from) throws Exception {
        JSONObject p = promotions.find(r.param("salesPromotionId", ""));
        if (p == null) {
            return StubServer.json("success", "-1", "message", "活动不存在");
        }
        if (!pay(server, r.param("memberId", ""), r.param("totalPrice", "0"))) {
            return StubServer.json("success", "0", "message", "账户余额不足，请充值");
        }
        String start = from.isEmpty() ? now() : from;
        p.put("isTop", "1").put("topEndTime", addMonths(start, r.param("tagType", ""), (int) r.number("payNum", 0)));
        return StubServer.json("success", "1", "message", "购买成功");
    }

    /** Takes the price from the member's balance; false (nothing taken) when it does not cover it. */
    private static boolean pay(StubServer server, String memberId, String price) throws Exception {
        double cost = price == null || price.isEmpty() ? 0 : Double.parseDouble(price);
        if (cost <= 0) {
            return true;
        }
        JSONObject member = server.table("member", "memberId").find(memberId);
        double balance = member == null ? 0 : member.optDouble("accountBalance", 0);
        if (balance < cost) {
            return false;
        }
        member.put("accountBalance", String.format("%.2f", balance - cost));
        return true;
    }

    private static List<JSONObject> itemsOf(Table items, JSONObject promotion) {
        List<JSONObject> rows = items.where("salesPromotionId", promotion.optString("id"));
        rows.sort(Comparator.comparingInt((JSONObject i) -> i.optInt("position")));
        return rows;
    }

    private static JSONObject item(Table items, JSONObject promotion, int position) {
        return items.first(i -> i.optString("salesPromotionId").equals(promotion.optString("id"))
                && i.optInt("position") == position);
    }

    private static JSONObject latest(List<JSONObject> rows) {
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    private static JSONObject list(String key, List<JSONObject> rows) {
        return StubServer.json("success", true, key, new JSONArray(rows));
    }

    private static String url(Request r, String name) {
        return r.file(name) == null ? "" : r.file(name).url;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String day(String time) {
        return time.length() > 10 ? time.substring(0, 10) : time;
    }

    private static String addDays(String from, int days) throws Exception {
        return add(from, Calendar.DATE, days);
    }

    /** Pay types 2 month, 3 quarter, 4 year. */
    private static String addMonths(String from, String payType, int count) throws Exception {
        int months = "4".equals(payType) ? 12 : "3".equals(payType) ? 3 : 1;
        return add(from.isEmpty() ? now() : from, Calendar.MONTH, months * count);
    }

    private static String add(String from, int field, int amount) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar c = Calendar.getInstance();
        c.setTime(format.parse(from.length() == 10 ? from + " 09:00:00" : from));
        c.add(field, amount);
        return format.format(c.getTime());
    }
}
