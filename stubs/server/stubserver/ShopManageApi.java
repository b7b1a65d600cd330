/*
 * Stand-in for the backend's shop-management endpoints (see StubServer): merchant certification,
 * shop grades, creating and editing shops, product types and products, shop groups (notices,
 * posts, members), business orders, rob-gift products, shop labels, shop collections, templates.
 * Seed data: stubs/server/data/shop_manage.json. There is no operator: what a merchant submits is
 * stored approved at once; grade and label purchases are recorded only when the app reports a paid
 * order (the billing stand-ins answer unpaid).
 * Tables (id column): business (businessId; memberId, checkStatus "2" certified), shop (shopId;
 * businessId, memberId, groupId, isChecked "1" published), shopGroup (groupId; shopId, memberId is
 * the owner), groupPerson (account's table: memberId, groupId; isWord "1" muted), groupBlack,
 * groupNotice (noticeId; picList), groupInformation (groupInforId; imgList),
 * groupComment, shopChild (childId; a shop's product type), product (productId; productPicList),
 * orders (orderId; orderStatus 1 booked, 2 traded, 3 cancelled, 4 evaluated), robGiftProduct
 * (checkStatus "2" published), businessType (typeId; pirceList), businessTypePay, shopTagPay
 * (tagId 1 silver, 2 gold, 3..7 bought labels; payStatus "0" unpaid), salesPromotion (promo_ads'),
 * template (tempId), memberTemplate (memberTempId), shopTemp, memberCollection (account's table).
 * A certified member's row in the account part's member table carries its businessId.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ShopManageApi {

    private static final String[] ORDER_STATUS = {"", "已预定", "已交易", "已取消", "已评价"};

    private ShopManageApi() {
    }

    public static void register(StubServer server) throws Exception {
        Table members = server.table("member", "memberId");
        Table businesses = server.table("business", "businessId");
        Table shops = server.table("shop", "shopId");
        Table groups = server.table("shopGroup", "groupId");
        Table persons = server.table("groupPerson", "groupPersonId");
        Table blacks = server.table("groupBlack");
        Table notices = server.table("groupNotice", "noticeId");
        Table infos = server.table("groupInformation", "groupInforId");
        Table comments = server.table("groupComment", "commentId");
        Table children = server.table("shopChild", "childId");
        Table products = server.table("product", "productId");
        Table orders = server.table("orders", "orderId");
        Table gifts = server.table("robGiftProduct");
        Table types = server.table("businessType", "typeId");
        Table typePays = server.table("businessTypePay");
        Table tagPays = server.table("shopTagPay");
        Table promotions = server.table("salesPromotion");
        Table templates = server.table("template", "tempId");
        Table memberTemplates = server.table("memberTemplate", "memberTempId");
        Table shopTemps = server.table("shopTemp");
        Table collections = server.table("memberCollection", "collectId");
        Table attentions = server.table("attention", "attentionId");
        server.load("shop_manage");
        for (JSONObject business : businesses.all()) {
            JSONObject member = members.find(business.optString("memberId"));
            if (member != null && member.optString("businessId").isEmpty()) {
                member.put("businessId", business.optString("businessId"));
            }
        }

        // ---- merchant certification ----
        server.on("certificationBusiness", r -> {
            String memberId = r.param("memberId", "");
            if (members.find(memberId) == null) {
                return fail("请先登录");
            }
            if (r.param("realName", "").isEmpty() || r.param("idCardNo", "").isEmpty() || r.param("phone", "").isEmpty()) {
                return fail("请填写完整的认证信息");
            }
            if (businesses.first("memberId", memberId) != null) {
                return fail("您已提交过商家认证");
            }
            Request.Upload pic = r.file("idCardPic");
            JSONObject business = businesses.insert(StubServer.json("memberId", memberId, "realName", r.param("realName"),
                    "phone", r.param("phone"), "idCardNo", r.param("idCardNo"),
                    "idCardPic", pic == null ? "" : pic.url, "provinceId", r.param("provinceId", ""),
                    "cityId", r.param("cityId", ""), "zoneId", r.param("zoneId", ""),
                    "checkStatus", "2", "checkStatusName", "认证成功", "feedbackInformation", "",
                    "businessTypeId", "", "privilegeGiveFlag", false, "isOpen", "0", "isFlag", false,
                    "extensionCount", "0", "qrCodeImg", "http://img.example/qrcode_" + memberId + ".png",
                    "createTime", now()));
            members.find(memberId).put("businessId", business.optString("businessId"));
            return ok("认证信息提交成功");
        });

        server.on("updateBusiness", r -> {
            JSONObject business = businesses.find(r.param("businessNewId", ""));
            if (business == null) {
                return fail("商家信息不存在");
            }
            Request.Upload pic = r.file("idCardPic");
            business.put("phone", r.param("phone", business.optString("phone")))
                    .put("realName", r.param("realName", business.optString("realName")))
                    .put("idCardNo", r.param("idCardNo", business.optString("idCardNo")))
                    .put("checkStatus", "2").put("checkStatusName", "认证成功").put("feedbackInformation", "");
            if (pic != null) {
                business.put("idCardPic", pic.url);
            }
            return ok("认证信息修改成功");
        });

        server.on("addBusiness", r -> {
            String memberId = r.param("memberId", "");
            if (members.find(memberId) == null) {
                return fail("请先登录");
            }
            if (businesses.first("memberId", memberId) != null) {
                return fail("您已提交过商家认证");
            }
            JSONObject business = businesses.insert(StubServer.json("memberId", memberId, "realName", r.param("realName", ""),
                    "phone", r.param("mobilePhone", ""), "idCardNo", r.param("idCardNum", ""),
                    "checkStatus", "2", "checkStatusName", "认证成功", "feedbackInformation", "",
                    "businessTypeId", "", "privilegeGiveFlag", false, "isOpen", "0", "isFlag", false,
                    "extensionCount", "0", "qrCodeImg", "http://img.example/qrcode_" + memberId + ".png",
                    "createTime", now()));
            members.find(memberId).put("businessId", business.optString("businessId"));
            return ok("认证信息提交成功");
        });

        server.on("selectBusinesCheckStatus", r -> {
            JSONObject business = businesses.first("memberId", r.param("memberId", ""));
            if (business == null) {
                return StubServer.json("success", "0", "message", "您还不是商家，请先进行商家认证");
            }
            JSONObject shop = shops.first("businessId", business.optString("businessId"));
            return new JSONObject(business.toString()).put("success", "1")
                    .put("shopId", shop == null ? "" : shop.optString("shopId"))
                    .put("groupId", shop == null ? "" : shop.optString("groupId"));
        });

        server.on("selectExtensionCountAndCodeUrl", r -> {
            JSONObject business = businesses.find(r.param("businessId", ""));
            return business == null ? fail("商家信息不存在") : StubServer.json("success", true,
                    "extensionCount", business.optString("extensionCount"), "qrCodeImg", business.optString("qrCodeImg"));
        });

        server.on("updateBusinessCode", r -> {
            JSONObject business = businesses.find(r.param("businessId", ""));
            if (business == null) {
                return fail("商家信息不存在");
            }
            business.put("qrCodeImg", "http://img.example/qrcode_" + business.optString("businessId") + "_" + System.nanoTime() + ".png");
            return StubServer.json("success", true, "message", "二维码已刷新", "qrCodeImg", business.optString("qrCodeImg"));
        });

        // ---- shop grades: listed by city, bought only with a paid order ----
        server.on("selectBusinessTypeListByCity", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject type : types.all()) {
                list.put(type);
            }
            return list.length() == 0 ? fail("该地区暂未开放商家等级") : StubServer.json("success", true, "businessTypeList", list);
        });

        server.on("buyBusinessType", r -> buyGrade(r, businesses, types, typePays, false));
        server.on("renewBusinessType", r -> buyGrade(r, businesses, types, typePays, true));

        // ---- shops ----
        server.on("insertShopNew", r -> {
            JSONObject business = businesses.find(r.param("businessId", ""));
            if (business == null || !"2".equals(business.optString("checkStatus"))) {
                return fail("商家认证未通过，不能开店");
            }
            if (shops.first("businessId", business.optString("businessId")) != null) {
                return fail("您已开通店铺");
            }
            if (r.param("shopName", "").isEmpty()) {
                return fail("店铺名称不能为空");
            }
            JSONObject shop = shops.insert(shopFields(r, server, new JSONObject())
                    .put("businessId", business.optString("businessId")).put("memberId", r.param("memberId", business.optString("memberId")))
                    .put("isChecked", "1").put("createTime", now()));
            JSONObject group = groups.insert(StubServer.json("shopId", shop.optString("shopId"),
                    "memberId", shop.optString("memberId"), "groupName", shop.optString("shopName") + "会员群",
                    "groupType", shop.optString("shopTypeName"), "groupGrade", "1", "mobilePhone", shop.optString("phone")));
            shop.put("groupId", group.optString("groupId"));
            return ok("店铺发布成功");
        });

        server.on("insertShop", r -> {
            JSONObject business = businesses.find(r.param("businessId", ""));
            if (business == null) {
                return fail("商家认证未通过，不能开店");
            }
            if (shops.first("businessId", business.optString("businessId")) != null) {
                return fail("您已开通店铺");
            }
            Request.Upload logo = r.file("shopLogo");
            JSONObject shop = shops.insert(StubServer.json("businessId", business.optString("businessId"),
                    "memberId", r.param("memberId", business.optString("memberId")), "shopName", r.param("shopName", ""),
                    "phone", r.param("mobilePhone", ""), "longitude", r.param("longitude", ""), "latitude", r.param("latitude", ""),
                    "provinceName", r.param("provinceName", ""), "cityName", r.param("cityName", ""), "zoneName", r.param("zoneName", ""),
                    "addressDetail", r.param("shopAddress", ""), "shopType", r.param("shopType", ""),
                    "shopTypeName", typeName(server, r.param("shopType", "")),
                    "shopSurfacePic", logo == null ? "" : logo.url, "isChecked", "1", "createTime", now()));
            JSONObject group = groups.insert(StubServer.json("shopId", shop.optString("shopId"),
                    "memberId", shop.optString("memberId"), "groupName", shop.optString("shopName") + "会员群",
                    "groupType", shop.optString("shopTypeName"), "groupGrade", "1", "mobilePhone", shop.optString("phone")));
            shop.put("groupId", group.optString("groupId"));
            return StubServer.json("success", true, "message", "店铺提交成功", "shopId", shop.optString("shopId"));
        });

        server.on("selectShopDetail", r -> {
            JSONObject shop = shops.find(r.param("shopId", ""));
            return shop == null ? StubServer.json("isSuccess", false, "message", "店铺不存在")
                    : new JSONObject(shop.toString()).put("isSuccess", true);
        });

        server.on("updateShopNew", r -> {
            JSONObject shop = shops.find(r.param("shopId", ""));
            if (shop == null) {
                return fail("店铺不存在");
            }
            if (r.param("shopName", "").isEmpty()) {
                return fail("店铺名称不能为空");
            }
            shopFields(r, server, shop);
            return ok("店铺修改成功");
        });

        server.on("selectShopInfo", r -> {
            JSONObject shop = shops.find(r.param("shopId", ""));
            if (shop == null) {
                return fail("店铺不存在");
            }
            JSONObject business = businesses.find(shop.optString("businessId"));
            JSONObject type = business == null ? null : types.find(business.optString("businessTypeId"));
            long collectNum = collections.where(c -> "1".equals(c.optString("collectionType"))
                    && shop.optString("shopId").equals(c.optString("collectionInfoId"))).size();
            return StubServer.json("success", true, "shopName", shop.optString("shopName"),
                    "shopTypeName", shop.optString("shopTypeName"), "businessTypeName", type == null ? "普通商家" : type.optString("typeName"),
                    "shopAddress", shop.optString("addressDetail"),
                    "phone", shop.optString("phone"), "returnRate", shop.optString("returnRate"), "shopCollectNum", collectNum);
        });

        server.on("selectShopCheckStatusByMemberId", r -> {
            JSONObject shop = shops.first("memberId", r.param("memberId", ""));
            return shop == null ? StubServer.json("success", false, "message", "您还没有店铺", "shopId", "")
                    : StubServer.json("success", true, "isChecked", shop.optString("isChecked"), "shopId", shop.optString("shopId"),
                    "groupId", shop.optString("groupId"), "feedbackInformation", shop.optString("feedbackInformation"));
        });

        // ---- templates ----
        server.on("selctMyTemplateByMemId", r -> {
            String memberId = r.param("memberId", "");
            JSONArray list = new JSONArray();
            for (JSONObject template : templates.where("templateType", r.param("templateType", "2"))) {
                JSONObject mine = memberTemplates.first(m -> memberId.equals(m.optString("memberId"))
                        && template.optString("tempId").equals(m.optString("tempId")));
                if (mine == null) {
                    mine = memberTemplates.insert(StubServer.json("memberId", memberId, "tempId", template.optString("tempId")));
                }
                list.put(new JSONObject(template.toString()).put("memberTempId", mine.optString("memberTempId")));
            }
            return list.length() == 0 ? fail("暂无模板") : StubServer.json("success", true, "myTempList", list);
        });

        server.on("publishShopTemp", r -> {
            if (shops.find(r.param("shopId", "")) == null) {
                return fail("店铺不存在");
            }
            shopTemps.deleteWhere(Table.matches("shopId", r.param("shopId")));
            shopTemps.insert(StubServer.json("shopId", r.param("shopId"), "shopTempId", r.param("shopTempId", ""),
                    "tempTypeList", new JSONArray(listParam(r, "tempTypeList")), "tempTextList", new JSONArray(listParam(r, "tempTextList"))));
            return ok("店铺发布成功");
        });

        // ---- product types ----
        server.on("selectShopChildByShopId", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject child : children.where("shopId", r.param("shopId", ""))) {
                list.put(child);
            }
            return StubServer.json("success", true, "childList", list);
        });

        server.on("insertShopChild", r -> {
            if (shops.find(r.param("shopId", "")) == null) {
                return fail("店铺不存在");
            }
            if (r.param("childName", "").isEmpty()) {
                return fail("分类名称不能为空");
            }
            children.insert(childFields(r, new JSONObject()).put("shopId", r.param("shopId")));
            return ok("分类添加成功");
        });

        server.on("udpateShopChild", r -> {
            JSONObject child = children.find(r.param("shopChildId", ""));
            if (child == null) {
                return fail("分类不存在");
            }
            childFields(r, child);
            return ok("分类修改成功");
        });

        // ---- products ----
        server.on("addProduct", r -> {
            JSONObject shop = shops.find(r.param("shopId", ""));
            if (shop == null) {
                return fail("店铺不存在");
            }
            if (r.param("productName", "").isEmpty() || r.param("oldPrice", "").isEmpty()) {
                return fail("请填写商品名称和价格");
            }
            JSONObject product = productFields(r, children, new JSONObject().put("productPicList", new JSONArray()))
                    .put("shopId", shop.optString("shopId")).put("businessId", r.param("businessId", shop.optString("businessId")))
                    .put("returnRate", shop.optString("returnRate")).put("isDown", "0").put("isRecommend", "0")
                    .put("createTime", now());
            products.insert(product);
            addPictures(r, product, "imgUrlList");
            return ok("商品上传成功");
        });

        server.on("selectProductDesById", r -> {
            JSONObject product = products.find(r.param("prdocutId", ""));
            return product == null ? fail("商品不存在") : new JSONObject(product.toString()).put("success", true)
                    .put("price", product.optString("oldPrice")).put("listImg", product.optString("productImg"))
                    .put("childId", product.optString("productType")).put("chileName", product.optString("productTypeName"));
        });

        server.on("updateProduct", r -> {
            JSONObject product = products.find(r.param("productId", ""));
            if (product == null) {
                // The old shop editor sends its whole product list instead of one product.
                return r.param("productList") != null ? saveProductList(r, products, true) : fail("商品不存在");
            }
            productFields(r, children, product);
            JSONArray kept = new JSONArray();
            List<String> deleted = r.params("deletePicIdList");
            JSONArray pics = product.optJSONArray("productPicList");
            for (int i = 0; pics != null && i < pics.length(); i++) {
                if (!deleted.contains(pics.getJSONObject(i).optString("picId"))) {
                    kept.put(pics.getJSONObject(i));
                }
            }
            product.put("productPicList", kept);
            addPictures(r, product, "imgUrlList");
            return ok("商品修改成功");
        });

        server.on("selectShopProductByshopId", r -> {
            String isDown = r.param("isDown", "");
            String typeId = r.param("productTypeId", "");
            List<JSONObject> rows = products.where(p -> r.param("shopId", "").equals(p.optString("shopId"))
                    && (isDown.isEmpty() || isDown.equals(p.optString("isDown")))
                    && (typeId.isEmpty() || typeId.equals(p.optString("productType"))));
            return StubServer.json("success", true, "productList", r.page(rows));
        });

        server.on("updateProductIsDown", r -> {
            JSONObject product = products.find(r.param("productId", ""));
            if (product == null) {
                return fail("商品不存在");
            }
            // The app sends the state shown (1 off the shelf, 0 on sale); a tap turns it over.
            product.put("isDown", "1".equals(r.param("isDown")) ? "0" : "1");
            return StubServer.json("success", true, "message", "1".equals(product.optString("isDown")) ? "商品已下架" : "商品已上架",
                    "isDown", product.optString("isDown"));
        });

        server.on("updateProductIsRecommend", r -> {
            JSONObject product = products.find(r.param("productId", ""));
            if (product == null) {
                return StubServer.json("success", "0", "message", "商品不存在");
            }
            product.put("isRecommend", "1".equals(r.param("isRecommend")) ? "0" : "1");
            return StubServer.json("success", "1", "message", "1".equals(product.optString("isRecommend")) ? "已推荐" : "已取消推荐",
                    "isRecommend", product.optString("isRecommend"));
        });

        server.on("selectMyProductByShopId", r -> {
            String name = r.param("productName", "");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject product : products.where("shopId", r.param("shopId", ""))) {
                if (product.optString("productName").contains(name)) {
                    rows.add(new JSONObject(product.toString()).put("nowPrice", price(product)));
                }
            }
            return StubServer.json("success", true, "productList", r.page(rows));
        });

        server.on("addShopProduct", r -> {
            JSONObject shop = shops.find(r.param("shopId", ""));
            if (shop == null) {
                return fail("店铺不存在");
            }
            if (r.param("productName", "").isEmpty() || r.param("nowPrice", "").isEmpty()) {
                return fail("请填写商品名称和价格");
            }
            Request.Upload pic = r.file("productPicture");
            products.insert(StubServer.json("shopId", shop.optString("shopId"), "businessId", r.param("businessId", ""),
                    "productType", r.param("productType", ""), "productName", r.param("productName"),
                    "oldPrice", r.param("nowPrice"), "nowPrice", r.param("nowPrice"), "isDown", "0", "isRecommend", "0",
                    "productImg", pic == null ? "" : pic.url, "productPicture", pic == null ? "" : pic.url,
                    "productPicList", new JSONArray(), "createTime", now()));
            return ok("商品添加成功");
        });

        server.on("updateShopProduct", r -> {
            JSONObject product = products.find(r.param("productId", ""));
            if (product == null) {
                return fail("商品不存在");
            }
            product.put("productName", r.param("productName", product.optString("productName")))
                    .put("oldPrice", r.param("nowPrice", price(product))).put("nowPrice", r.param("nowPrice", price(product)));
            Request.Upload pic = r.file("productPicture");
            if (pic != null) {
                product.put("productImg", pic.url).put("productPicture", pic.url);
            }
            return ok("商品修改成功");
        });

        server.on("selectProductByBusinessId", r -> {
            // The shop editor's twelve show slots: the products stored with a slot position.
            List<JSONObject> slots = products.where(p -> r.param("businessId", "").equals(p.optString("businessId"))
                    && !p.optString("position").isEmpty());
            slots.sort((a, b) -> Integer.compare(a.optInt("position"), b.optInt("position")));
            JSONArray list = new JSONArray();
            for (JSONObject product : slots) {
                list.put(StubServer.json("productId", product.optString("productId"), "productName", product.optString("productName"),
                        "nowPrice", price(product), "productPic", product.optString("productImg"), "title", product.optString("title")));
            }
            return list.length() == 0 ? fail("暂无商品") : StubServer.json("success", true, "productList", list);
        });

        server.on("insertShopProduct", r -> saveProductList(r, products, false));

        // ---- shop groups ----
        server.on("selectGroupDataByGroupId", r -> {
            JSONObject group = groups.find(r.param("groupId", ""));
            return group == null ? fail("群不存在") : StubServer.json("success", true,
                    "personCount", String.valueOf(persons.where("groupId", group.optString("groupId")).size() + 1),
                    "groupType", group.optString("groupType"), "mobilePhone", group.optString("mobilePhone"),
                    "groupGrade", group.optString("groupGrade"));
        });

        server.on("selectGroupNoticeNew", r -> {
            String groupId = r.param("groupId", "");
            if (groups.find(groupId) == null) {
                return StubServer.json("ifExist", "2", "message", "群不存在");
            }
            JSONObject notice = latestNotice(notices, groupId, false);
            return notice == null ? StubServer.json("ifExist", "0", "message", "暂无群公告")
                    : new JSONObject(notice.toString()).put("ifExist", "1");
        });

        server.on("editGroupNotice", r -> {
            String groupId = r.param("groupId", "");
            JSONObject group = groups.find(groupId);
            if (group == null) {
                return fail("群不存在");
            }
            if (r.param("content", "").trim().isEmpty()) {
                return fail("群公告内容不能为空");
            }
            JSONObject notice;
            if ("2".equals(r.param("flag"))) {
                notice = notices.find(r.param("groupNoticeId", ""));
                if (notice == null) {
                    return fail("群公告不存在");
                }
                List<String> deleted = r.params("needDelPicIdList");
                JSONArray kept = new JSONArray();
                JSONArray pics = notice.optJSONArray("picList");
                for (int i = 0; pics != null && i < pics.length(); i++) {
                    if (!deleted.contains(pics.getJSONObject(i).optString("picId"))) {
                        kept.put(pics.getJSONObject(i));
                    }
                }
                notice.put("content", r.param("content")).put("picList", kept);
            } else {
                notice = notices.insert(StubServer.json("groupId", groupId, "memberId", group.optString("memberId"),
                        "content", r.param("content"), "createTime", now(), "isChecked", "1", "isCheckedName", "已启用",
                        "picList", new JSONArray()));
            }
            for (Request.Upload upload : r.files("groupNoticePicList")) {
                notice.getJSONArray("picList").put(StubServer.json("picId", String.valueOf(System.nanoTime()), "picUrl", upload.url));
            }
            return ok("群公告发布成功");
        });

        server.on("selectGroupNotice", r -> {
            List<JSONObject> rows = notices.where("groupId", r.param("groupId", ""));
            java.util.Collections.reverse(rows);
            return StubServer.json("success", true, "noticeList", r.page(rows));
        });

        server.on("selectNoticeById", r -> {
            JSONObject notice = notices.find(r.param("noticeId", ""));
            return notice == null ? fail("群公告不存在") : new JSONObject(notice.toString()).put("success", true);
        });

        server.on("insertGroupNotice", r -> {
            JSONObject group = groups.find(r.param("groupId", ""));
            if (group == null) {
                return StubServer.json("success", "-1", "message", "群不存在");
            }
            if (!group.optString("memberId").equals(r.param("memberId"))) {
                return StubServer.json("success", "0", "message", "只有群主可以发布群公告");
            }
            if (r.param("content", "").trim().isEmpty()) {
                return StubServer.json("success", "0", "message", "群公告信息不能为空");
            }
            notices.insert(StubServer.json("groupId", group.optString("groupId"), "memberId", r.param("memberId"),
                    "content", r.param("content"), "createTime", now(), "isChecked", "1", "isCheckedName", "已启用",
                    "picList", new JSONArray()));
            return StubServer.json("success", "1", "message", "群公告发布成功");
        });

        server.on("updateGroupNotice", r -> {
            JSONObject notice = notices.find(r.param("noticeId", ""));
            if (notice == null) {
                return fail("群公告不存在");
            }
            if ("1".equals(r.param("flag"))) {
                if (r.param("content", "").trim().isEmpty()) {
                    return fail("群公告信息不能为空");
                }
                notice.put("content", r.param("content"));
                return ok("群公告修改成功");
            }
            boolean enable = "1".equals(r.param("isChecked"));
            notice.put("isChecked", enable ? "1" : "0").put("isCheckedName", enable ? "已启用" : "已停用");
            return ok(enable ? "群公告已启用" : "群公告已停用");
        });

        server.on("deleteGroupNotice", r -> notices.delete(r.param("noticeId", "")) ? ok("群公告已删除") : fail("群公告不存在"));

        server.on("selectGroupNewList", r -> groupPosts(r, members, groups, persons, notices, infos, attentions, false));
        server.on("selectGroupList", r -> groupPosts(r, members, groups, persons, notices, infos, attentions, true));

        server.on("insertGroupRevelation", r -> {
            String groupId = r.param("groupId", "");
            String memberId = r.param("memberId", "");
            JSONObject group = groups.find(groupId);
            if (group == null) {
                return StubServer.json("success", "-1", "message", "群不存在");
            }
            JSONObject person = persons.first(p -> groupId.equals(p.optString("groupId")) && memberId.equals(p.optString("memberId")));
            if (!memberId.equals(group.optString("memberId")) && (person == null || "1".equals(person.optString("isWord")))) {
                return StubServer.json("success", "0", "message", "您已被禁言");
            }
            if (r.param("textContent", "").isEmpty() && r.files().isEmpty()) {
                return StubServer.json("success", "0", "message", "发布内容不能为空");
            }
            JSONArray imgs = new JSONArray();
            for (Request.Upload upload : r.files("groupPicList")) {
                imgs.put(StubServer.json("imgId", String.valueOf(System.nanoTime()), "imgUrl", upload.url));
            }
            Request.Upload video = r.file("groupVideo");
            infos.insert(StubServer.json("groupId", groupId, "memberId", memberId, "textContent", r.param("textContent", ""),
                    "videoUrl", video == null ? "" : video.url, "imgList", imgs, "createTime", now()));
            return StubServer.json("success", "1", "message", "发布成功", "videoPath", video == null ? "" : video.url);
        });

        server.on("addShopGroupComment", r -> {
            if (infos.find(r.param("groupInforId", "")) == null) {
                return fail("该消息已删除");
            }
            if (r.param("commentContent", "").trim().isEmpty()) {
                return fail("评论内容不能为空");
            }
            comments.insert(StubServer.json("groupInforId", r.param("groupInforId"), "memberId", r.param("memberId", ""),
                    "commentContent", r.param("commentContent"), "createTime", now()));
            return ok("评论成功");
        });

        server.on("deleteGroupInfoByGroupIdAndMemberId", r -> {
            if (!infos.delete(r.param("groupInfoId", ""))) {
                return fail("该消息已删除");
            }
            comments.deleteWhere(Table.matches("groupInforId", r.param("groupInfoId")));
            return ok("删除成功");
        });

        server.on("selectGroupPersonByGroupId", r -> {
            String groupId = r.param("groupId", "");
            JSONObject group = groups.find(groupId);
            JSONArray list = new JSONArray();
            if (group != null && ("1".equals(r.param("flag", "1")) || r.number("pagec", 1) == 1)) {
                JSONObject owner = members.find(group.optString("memberId"));
                list.put(person(owner, group.optString("memberId"), "1", "0"));
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : persons.where("groupId", groupId)) {
                rows.add(person(members.find(p.optString("memberId")), p.optString("memberId"), "2", p.optString("isWord", "0")));
            }
            JSONArray page = r.page(rows);
            for (int i = 0; i < page.length(); i++) {
                list.put(page.get(i));
            }
            JSONArray black = new JSONArray();
            for (JSONObject b : blacks.where("groupId", groupId)) {
                JSONObject m = members.find(b.optString("memberId"));
                black.put(StubServer.json("blackMemberId", b.optString("memberId"),
                        "nickName", m == null ? "" : m.optString("nickName"), "headPortrait", m == null ? "" : m.optString("headPortrait")));
            }
            return StubServer.json("success", true, "personList", list, "blackPersonList", black);
        });

        server.on("blackPersionByGroupIdAndMemberId", r -> {
            String groupId = r.param("groupId", "");
            String memberId = r.param("memberId", "");
            JSONObject group = groups.find(groupId);
            if (group == null) {
                return StubServer.json("success", "-1", "message", "群不存在");
            }
            if (memberId.equals(group.optString("memberId"))) {
                return StubServer.json("success", "0", "message", "不能拉黑群主");
            }
            int removed = persons.deleteWhere(p -> groupId.equals(p.optString("groupId")) && memberId.equals(p.optString("memberId")));
            if (removed == 0) {
                return StubServer.json("success", "0", "message", "该成员不在群中");
            }
            blacks.insert(StubServer.json("groupId", groupId, "memberId", memberId, "createTime", now()));
            return StubServer.json("success", "1", "message", "已拉黑");
        });

        server.on("deleteBlackGroupListByGroupIdAndMemberId", r -> {
            String groupId = r.param("groupId", "");
            String memberId = r.param("memberId", "");
            int removed = blacks.deleteWhere(b -> groupId.equals(b.optString("groupId")) && memberId.equals(b.optString("memberId")));
            return removed == 0 ? fail("该成员不在黑名单中") : ok("已移出黑名单");
        });

        server.on("updateGrouoPersonIsWord", r -> {
            String groupId = r.param("groupId", "");
            String memberId = r.param("memberId", "");
            JSONObject person = persons.first(p -> groupId.equals(p.optString("groupId")) && memberId.equals(p.optString("memberId")));
            if (person == null) {
                return fail("该成员不在群中");
            }
            person.put("isWord", r.param("isWord", "0"));
            return ok("1".equals(person.optString("isWord")) ? "已禁言" : "已解除禁言");
        });

        // ---- business orders ----
        server.on("selectMyOrderListByMemberId", r -> {
            String memberId = r.param("memberId", "");
            String flag = r.param("flag", "5");
            boolean business = r.param("flag2") != null;
            String flag2 = r.param("flag2", "");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject order : orders.all()) {
                JSONObject shop = shops.find(order.optString("shopId"));
                boolean mine = business ? shop != null && memberId.equals(shop.optString("memberId"))
                        : memberId.equals(order.optString("memberId"));
                String status = order.optString("orderStatus");
                boolean wanted = "5".equals(flag) || flag.equals(status) || (business && flag2.equals(status));
                if (mine && wanted) {
                    rows.add(orderRow(order, shop, members.find(order.optString("memberId"))));
                }
            }
            java.util.Collections.reverse(rows);
            return StubServer.json("success", true, "myOrderList", r.page(rows));
        });

        server.on("selectOrderDesById", r -> {
            JSONObject order = orders.find(r.param("orderId", ""));
            if (order == null) {
                return fail("订单不存在");
            }
            JSONObject shop = shops.find(order.optString("shopId"));
            JSONObject member = members.find(order.optString("memberId"));
            JSONObject reply = orderRow(order, shop, member).put("success", true)
                    .put("shopPhone", shop == null ? "" : shop.optString("phone"))
                    .put("addressDetail", shop == null ? "" : shop.optString("addressDetail"))
                    .put("cityName", shop == null ? "" : shop.optString("cityName"))
                    .put("zoneName", shop == null ? "" : shop.optString("zoneName"))
                    .put("longitude", shop == null ? "" : shop.optString("longitude"))
                    .put("latitude", shop == null ? "" : shop.optString("latitude"))
                    .put("returnRate", shop == null ? "" : shop.optString("returnRate"))
                    .put("distance", distance(r, shop))
                    .put("mobilePhone", member == null ? "" : member.optString("mobilePhone"));
            return reply;
        });

        server.on("updateOrderStatusByOrderId", r -> {
            JSONObject order = orders.find(r.param("orderId", ""));
            if (order == null) {
                return fail("订单不存在");
            }
            String status = r.param("orderStatus", "");
            if (!"1".equals(order.optString("orderStatus"))) {
                return fail("订单状态已变更");
            }
            order.put("orderStatus", status);
            return ok("2".equals(status) ? "交易成功" : "订单已取消");
        });

        // ---- rob-gift products ----
        server.on("selectRobGiftProductListForBusiness", r -> {
            List<JSONObject> rows = gifts.where("businessId", r.param("businessId", ""));
            java.util.Collections.reverse(rows);
            return StubServer.json("success", true, "robGiftProductList", r.page(rows));
        });

        server.on("addRobGiftProduct", r -> {
            if (businesses.find(r.param("businessId", "")) == null) {
                return fail("商家信息不存在");
            }
            if (r.param("productName", "").isEmpty() || !r.param("productNum", "").matches("\\d+")) {
                return fail("请填写礼品名称和数量");
            }
            Request.Upload pic = r.file("robGiftProductImage");
            gifts.insert(giftFields(r, new JSONObject()).put("businessId", r.param("businessId"))
                    .put("productLeftNum", r.param("productNum")).put("exchangedNum", "0")
                    .put("productPic", pic == null ? "" : pic.url).put("checkStatus", "2").put("checkBack", "")
                    .put("createTime", now()));
            return ok("礼品发布成功");
        });

        server.on("selectRobGiftProductDetail", r -> {
            JSONObject gift = gifts.find(r.param("robGiftProductId", ""));
            return gift == null ? fail("礼品不存在") : new JSONObject(gift.toString()).put("success", true)
                    .put("robGiftActivityId", gift.optString("robGiftId"));
        });

        server.on("updateRobGiftProduct", r -> {
            JSONObject gift = gifts.find(r.param("robGiftProductId", ""));
            if (gift == null) {
                return fail("礼品不存在");
            }
            giftFields(r, gift).put("productLeftNum", r.param("productNum", gift.optString("productNum")))
                    .put("checkStatus", "2").put("checkBack", "");
            Request.Upload pic = r.file("robGiftProductImage");
            if (pic != null) {
                gift.put("productPic", pic.url);
            }
            return ok("礼品修改成功");
        });

        // ---- shop labels ----
        server.on("selectShopTagPayListByMemberId", r -> {
            String today = today();
            JSONArray list = new JSONArray();
            for (JSONObject pay : tagPays.where("memberId", r.param("memberId", ""))) {
                if (!"0".equals(pay.optString("payStatus")) && pay.optString("endTime").compareTo(today) >= 0) {
                    list.put(StubServer.json("tagId", pay.optString("tagId"), "endTime", pay.optString("endTime")));
                }
            }
            return list.length() == 0 ? fail("暂无标签") : StubServer.json("success", true, "shopTagList", list);
        });

        server.on("checkedSalesPromotionByMemberId", r -> {
            JSONObject promotion = approvedPromotion(promotions, r.param("memberId", ""));
            if (promotion == null) {
                return fail("您还没有通过审核的促销活动");
            }
            // The plan the promotion runs on follows from its period: a year or more is the yearly
            // plan (payType "4", gold), else the monthly one ("2", silver); prices from promo_ads.
            String start = promotion.optString("startTime").split(" ")[0];
            String end = promotion.optString("endTime").split(" ")[0];
            int months = (Integer.parseInt(end.substring(0, 4)) - Integer.parseInt(start.substring(0, 4))) * 12
                    + Integer.parseInt(end.substring(5, 7)) - Integer.parseInt(start.substring(5, 7));
            String payType = months >= 12 ? "4" : "2";
            int payNum = Math.max(1, "4".equals(payType) ? months / 12 : months);
            JSONObject standard = server.table("salesPromotionPayStandard").first("payType", payType);
            String cost = standard == null ? "0" : standard.optString("cost");
            return StubServer.json("success", true, "startTime", start, "endTime", end, "payType", payType,
                    "payName", standard == null ? "" : standard.optString("payName"), "payNum", String.valueOf(payNum),
                    "cost", cost, "totalPrice", String.format("%.2f", Double.parseDouble(cost) * payNum));
        });

        server.on("receiveGoldOrSilver", r -> {
            String memberId = r.param("memberId", "");
            String tagId = r.param("tagId", "");
            if (approvedPromotion(promotions, memberId) == null || tagId.isEmpty()) {
                return StubServer.json("success", "0", "message", "您还不能领取该标签");
            }
            if (tagPays.first(t -> memberId.equals(t.optString("memberId")) && ("1".equals(t.optString("tagId")) || "2".equals(t.optString("tagId")))) != null) {
                return StubServer.json("success", "-1", "message", "您已领取过金银牌标签");
            }
            tagPays.insert(StubServer.json("memberId", memberId, "shopId", r.param("shopId", ""), "tagId", tagId,
                    "tagName", r.param("tagName", ""), "payStatus", "1", "startTime", r.param("startTime", today()),
                    "endTime", r.param("endTime", ""), "createTime", now()));
            return StubServer.json("success", "1", "message", "领取成功");
        });

        server.on("addShopTagPayHis", r -> tagPay(r, tagPays, false));
        server.on("renewShopTag", r -> tagPay(r, tagPays, true));

        // ---- shop collections ----
        server.on("selectMyShopCollectByMemId", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject collect : collections.where(c -> r.param("memberId", "").equals(c.optString("memberId"))
                    && "1".equals(c.optString("collectionType")))) {
                JSONObject shop = shops.find(collect.optString("collectionInfoId"));
                if (shop != null) {
                    rows.add(StubServer.json("collectId", collect.optString("collectId"), "shopId", shop.optString("shopId"),
                            "shopName", shop.optString("shopName"), "shopSurface", shop.optString("shopSurfacePic"),
                            "surfacePublicity", shop.optString("surfacePublicity"),
                            "countProduct", String.valueOf(products.where("shopId", shop.optString("shopId")).size())));
                }
            }
            JSONArray page = r.page(rows);
            return page.length() == 0 && r.number("pagec", 1) == 1 ? fail("暂无收藏")
                    : StubServer.json("success", true, "collectList", page);
        });

        server.on("newAddOrDeleteMemberCollection", r -> {
            String memberId = r.param("memberId", "");
            String infoId = r.param("collectionInfoId", "");
            if (members.find(memberId) == null) {
                return fail("请先登录");
            }
            JSONObject existing = collections.first(c -> memberId.equals(c.optString("memberId"))
                    && infoId.equals(c.optString("collectionInfoId")) && "1".equals(c.optString("collectionType")));
            if (existing != null) {
                collections.delete(existing.opt("collectId"));
                return StubServer.json("success", true, "message", "已取消收藏", "backCollectionId", "",
                        "collectionCount", collectionCount(collections, infoId));
            }
            JSONObject row = collections.insert(StubServer.json("memberId", memberId, "collectionInfoId", infoId,
                    "shopId", infoId, "collectionContent", r.param("collectionContent", ""),
                    "shopName", r.param("collectionContent", ""), "collectionType", "1", "createTime", now()));
            return StubServer.json("success", true, "message", "收藏成功", "backCollectionId", row.optString("collectId"),
                    "collectionCount", collectionCount(collections, infoId));
        });
    }

    /** How many members collected the shop, as the shop detail shows it. */
    private static String collectionCount(Table collections, String shopId) {
        return String.valueOf(collections.where(c -> shopId.equals(c.optString("collectionInfoId"))
                && "1".equals(c.optString("collectionType"))).size());
    }

    /** The member's sales promotion that passed the check (promo_ads' salesPromotion table). */
    private static JSONObject approvedPromotion(Table promotions, String memberId) {
        return promotions.first(p -> memberId.equals(p.optString("memberId")) && "2".equals(p.optString("checkedStatus")));
    }

    private static JSONObject ok(String message) {
        return StubServer.json("success", true, "message", message);
    }

    private static JSONObject fail(String message) {
        return StubServer.json("success", false, "message", message);
    }

    /** A list the app's loopj client sends as name[0], name[1], ... (or as repeated names). */
    private static List<String> listParam(Request r, String name) {
        List<String> values = new ArrayList<>(r.params(name));
        for (int i = 0; values.isEmpty() || r.param(name + "[" + i + "]") != null; i++) {
            if (r.param(name + "[" + i + "]") == null) {
                values.addAll(r.params(name + "[]"));
                break;
            }
            values.add(r.param(name + "[" + i + "]"));
        }
        return values;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static String price(JSONObject product) {
        return product.optString("nowPrice", product.optString("oldPrice"));
    }

    private static String typeName(StubServer server, String typeId) throws Exception {
        JSONObject type = server.table("shopType").first("typeId", typeId);
        return type == null ? "" : type.optString("typeName");
    }

    private static JSONObject shopFields(Request r, StubServer server, JSONObject shop) throws Exception {
        for (String key : new String[]{"shopName", "phone", "longitude", "latitude", "provinceName", "cityName",
                "zoneName", "addressDetail", "shopIntroduction", "surfacePublicity", "returnRate", "shopType"}) {
            if (r.param(key) != null) {
                shop.put(key, r.param(key));
            }
        }
        shop.put("shopTypeName", typeName(server, shop.optString("shopType")).isEmpty()
                ? shop.optString("shopTypeName") : typeName(server, shop.optString("shopType")));
        Request.Upload surface = r.file("shopSurfacePic");
        Request.Upload second = r.file("shopSecondPic");
        if (surface != null) {
            shop.put("shopSurfacePic", surface.url);
        }
        if (second != null) {
            shop.put("shopSecondPic", second.url);
        }
        return shop;
    }

    private static JSONObject childFields(Request r, JSONObject child) throws Exception {
        child.put("childName", r.param("childName", child.optString("childName")))
                .put("childTextDes", r.param("childTextDes", child.optString("childTextDes")));
        for (String key : new String[]{"childIcon", "childSurfacePic", "childSecondPic"}) {
            Request.Upload upload = r.file(key);
            if (upload != null) {
                child.put(key, upload.url);
            } else if (!child.has(key)) {
                child.put(key, "");
            }
        }
        return child;
    }

    private static JSONObject productFields(Request r, Table children, JSONObject product) throws Exception {
        product.put("productName", r.param("productName", product.optString("productName")))
                .put("oldPrice", r.param("oldPrice", product.optString("oldPrice")))
                .put("textDes", r.param("textDes", product.optString("textDes")));
        String type = r.param("productType", r.param("productTypeId", product.optString("productType")));
        JSONObject child = children.find(type);
        product.put("productType", type).put("productTypeName", child == null ? "" : child.optString("childName"));
        Request.Upload list = r.file("listPic");
        Request.Upload surface = r.file("surfaceImg");
        if (list != null) {
            product.put("productImg", list.url).put("productPicture", list.url);
        }
        if (surface != null) {
            product.put("surfaceImg", surface.url);
        }
        return product;
    }

    private static void addPictures(Request r, JSONObject product, String name) throws Exception {
        for (Request.Upload upload : r.files(name)) {
            product.getJSONArray("productPicList").put(StubServer.json("picId", String.valueOf(System.nanoTime()), "imgUrl", upload.url));
        }
    }

    /**
     * The old shop editors send the shop's twelve show slots as a JSON list; pictures follow as
     * listImg files. A new shop's slots carry their slot number as "position"; the edit screen
     * sends each slot's productId there.
     */
    private static JSONObject saveProductList(Request r, Table products, boolean byProductId) throws Exception {
        if (r.param("shopId", "").isEmpty()) {
            return fail("店铺不存在");
        }
        JSONArray list = new JSONArray(r.param("productList", "[]"));
        List<Request.Upload> images = r.files("listImg");
        List<String> positions = r.params("imgPositionList");
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            String position = item.optString("position");
            JSONObject product = products.first(p -> r.param("shopId").equals(p.optString("shopId"))
                    && position.equals(p.optString(byProductId ? "productId" : "position")));
            if (product == null) {
                product = products.insert(StubServer.json("shopId", r.param("shopId"), "businessId", r.param("businessId", ""),
                        "position", position, "isDown", "0", "isRecommend", "0", "productPicList", new JSONArray(), "createTime", now()));
            }
            product.put("productName", item.optString("productName")).put("nowPrice", item.optString("nowPrice"))
                    .put("oldPrice", item.optString("nowPrice")).put("title", item.optString("title"));
            int image = positions.isEmpty() ? (i < images.size() ? i : -1) : positions.indexOf(String.valueOf(i));
            if (image >= 0 && image < images.size()) {
                product.put("productImg", images.get(image).url).put("productPicture", images.get(image).url);
            }
        }
        return ok("保存成功");
    }

    private static JSONObject giftFields(Request r, JSONObject gift) throws Exception {
        for (String key : new String[]{"robGiftId", "productName", "productNum", "validityTime", "ruleDesc", "activityTime", "activityDate"}) {
            gift.put(key, r.param(key, gift.optString(key)));
        }
        return gift;
    }

    private static JSONObject latestNotice(Table notices, String groupId, boolean any) throws Exception {
        List<JSONObject> rows = notices.where(n -> groupId.equals(n.optString("groupId")) && (any || "1".equals(n.optString("isChecked"))));
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    private static JSONObject groupPosts(Request r, Table members, Table groups, Table persons, Table notices, Table infos,
                                         Table attentions, boolean withNotices) throws Exception {
        String groupId = r.param("groupId", "");
        String memberId = r.param("memberId", "");
        JSONObject group = groups.find(groupId);
        if (group == null) {
            return StubServer.json("ifExist", false, "message", "群不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject info : infos.where("groupId", groupId)) {
            JSONObject author = members.find(info.optString("memberId"));
            JSONObject attention = attentions.first(a -> memberId.equals(a.optString("concernId"))
                    && info.optString("memberId").equals(a.optString("concernedId")));
            JSONObject person = persons.first(p -> groupId.equals(p.optString("groupId")) && info.optString("memberId").equals(p.optString("memberId")));
            rows.add(StubServer.json("groupInforId", info.optString("groupInforId"), "groupInforMemberId", info.optString("memberId"),
                    "textContent", info.optString("textContent"), "videoUrl", info.optString("videoUrl"),
                    "imgList", info.optJSONArray("imgList"), "createTime", info.optString("createTime"),
                    "nickName", author == null ? "" : author.optString("nickName"),
                    "headPortrait", author == null ? "" : author.optString("headPortrait"),
                    "attentionId", attention == null ? "" : attention.optString("attentionId"),
                    "isHideAttention", memberId.equals(info.optString("memberId")),
                    "isWord", person == null ? "0" : person.optString("isWord", "0")));
        }
        java.util.Collections.reverse(rows);
        JSONObject person = persons.first(p -> groupId.equals(p.optString("groupId")) && memberId.equals(p.optString("memberId")));
        JSONObject reply = StubServer.json("ifExist", true, "groupInformationList", r.page(rows),
                "groupPersonId", person == null ? "" : person.optString("groupPersonId"));
        if (withNotices) {
            JSONArray list = new JSONArray();
            JSONObject notice = latestNotice(notices, groupId, false);
            if (notice != null) {
                list.put(StubServer.json("noticeId", notice.optString("noticeId"), "title", "群公告", "content", notice.optString("content")));
            }
            reply.put("groupNoticeList", list);
        }
        return reply;
    }

    private static JSONObject person(JSONObject member, String memberId, String flag, String isWord) throws Exception {
        return StubServer.json("memberId", memberId, "nickName", member == null ? "" : member.optString("nickName"),
                "headPortrait", member == null ? "" : member.optString("headPortrait"), "personFlag", flag, "isWord", isWord);
    }

    private static JSONObject orderRow(JSONObject order, JSONObject shop, JSONObject member) throws Exception {
        JSONArray products = order.optJSONArray("productList");
        StringBuilder des = new StringBuilder();
        for (int i = 0; products != null && i < products.length(); i++) {
            des.append(i == 0 ? "" : "、").append(products.getJSONObject(i).optString("productName"))
                    .append("x").append(products.getJSONObject(i).optString("productNum"));
        }
        int status = Integer.parseInt(order.optString("orderStatus", "1"));
        return new JSONObject(order.toString()).put("orderStatus", ORDER_STATUS[status]).put("productDes", des.toString())
                .put("shopName", shop == null ? "" : shop.optString("shopName"))
                .put("nickName", member == null ? "" : member.optString("nickName"))
                .put("headProtrait", member == null ? "" : member.optString("headPortrait"));
    }

    private static String distance(Request r, JSONObject shop) throws Exception {
        try {
            double lat1 = Math.toRadians(Double.parseDouble(r.param("memLatitude", "").replace("+", "")));
            double lon1 = Math.toRadians(Double.parseDouble(r.param("memLongitude", "").replace("+", "")));
            double lat2 = Math.toRadians(Double.parseDouble(shop.optString("latitude")));
            double lon2 = Math.toRadians(Double.parseDouble(shop.optString("longitude")));
            double d = 2 * 6371 * Math.asin(Math.sqrt(Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                    + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lon2 - lon1) / 2), 2)));
            return String.format("%.1fkm", d);
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** A grade is recorded only for an order the app reports as paid (rechargeType and serialNumber set). */
    private static JSONObject buyGrade(Request r, Table businesses, Table types, Table typePays, boolean renew) throws Exception {
        JSONObject business = businesses.find(r.param("businessId", ""));
        JSONObject type = types.find(r.param("typeId", ""));
        if (business == null || type == null) {
            return fail("商家或等级不存在");
        }
        if (r.param("serialNumber", "").isEmpty() || r.param("rechargeType", "").isEmpty()) {
            return fail("未支付");
        }
        if (renew && !type.optString("typeId").equals(business.optString("businessTypeId"))) {
            return fail("只能续费当前等级");
        }
        typePays.insert(StubServer.json("businessId", business.optString("businessId"), "memberId", r.param("memberId", ""),
                "typeId", type.optString("typeId"), "busTypeItemId", r.param("busTypeItemId", ""), "payNum", r.param("payNum", ""),
                "unit", r.param("unit", ""), "totalPrice", r.param("totalPrice", ""), "rechargeType", r.param("rechargeType"),
                "serialNumber", r.param("serialNumber"), "createTime", now()));
        business.put("businessTypeId", type.optString("typeId")).put("isOpen", "1");
        return ok(renew ? "续费成功" : "购买成功");
    }

    /** A label order waits for payment: it is kept unpaid (payStatus "0") and shows no label until paid. */
    private static JSONObject tagPay(Request r, Table tagPays, boolean renew) throws Exception {
        if (r.param("tagId", "").isEmpty() || r.param("modeType", "").isEmpty() || r.param("payNum", "").isEmpty()) {
            return fail("请选择计费方式和购买时长");
        }
        tagPays.insert(StubServer.json("memberId", r.param("memberId", ""), "shopId", r.param("shopId", ""),
                "tagId", r.param("tagId"), "tagName", r.param("tagName", ""), "modeType", r.param("modeType"),
                "cost", r.param("cost", ""), "payNum", r.param("payNum"), "totalPrice", r.param("totalPrice", ""),
                "payStatus", "0", "renew", renew, "createTime", now()));
        return ok("订单已提交，待支付");
    }
}
