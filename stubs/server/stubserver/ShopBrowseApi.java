/*
 * Stand-in for the backend's shop-browsing endpoints (see StubServer): shop types and search,
 * product details and product lists, product likes, order evaluation and product comments, shop
 * group posts with comments and replies, group data and leaving a group, rob-gift activities.
 * Seed data: stubs/server/data/shop_browse.json.
 * Tables (id column): shopType (typeId; upId "0" top level), productLike (likeId), productComment
 * (commentId; commentGrade 1 good, 2 middle, 3 bad; picUrlList), groupReply (replyId; commentId),
 * robGiftActivity (robGiftActivityId; cityName, zoneName, startTime/endTime "HH:mm", chanceNum),
 * robGiftHis (robGiftHisId; isExchanged "1" once exchanged at the shop). Shared with the other
 * parts: member, shop, shopChild, product, orders (orderStatus 1 booked, 2 traded, 4 evaluated),
 * shopGroup, groupPerson (isWord "1" muted), groupInformation, groupComment, attention, robGiftProduct, virtualCoupon.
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

public final class ShopBrowseApi {

    private ShopBrowseApi() {
    }

    public static void register(StubServer server) throws Exception {
        Table members = server.table("member", "memberId");
        Table shops = server.table("shop", "shopId");
        Table children = server.table("shopChild", "childId");
        Table products = server.table("product", "productId");
        Table orders = server.table("orders", "orderId");
        Table groups = server.table("shopGroup", "groupId");
        Table persons = server.table("groupPerson", "groupPersonId");
        Table infos = server.table("groupInformation", "groupInforId");
        Table comments = server.table("groupComment", "commentId");
        Table attentions = server.table("attention", "attentionId");
        Table coupons = server.table("virtualCoupon");
        Table gifts = server.table("robGiftProduct");
        Table businesses = server.table("business", "businessId");
        Table grades = server.table("businessType", "typeId");
        Table collections = server.table("memberCollection", "collectId");
        Table blacks = server.table("groupBlack");
        Table tagPays = server.table("shopTagPay");
        Table shopBanners = server.table("shopBanner", "bannerId");
        Table shopTypes = server.table("shopType", "typeId");
        Table likes = server.table("productLike", "likeId");
        Table productComments = server.table("productComment", "commentId");
        Table replies = server.table("groupReply", "replyId");
        Table activities = server.table("robGiftActivity", "robGiftActivityId");
        Table his = server.table("robGiftHis", "robGiftHisId");
        server.load("shop_browse");

        // ---- shop types and search ----
        server.on("selectShopType", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject type : shopTypes.where("upId", r.param("upId", "0"))) {
                list.put(StubServer.json("typeId", type.optString("typeId"), "typeName", type.optString("typeName")));
            }
            return list.length() == 0 ? fail("暂无分类") : StubServer.json("success", true, "typeList", list);
        });

        server.on("shopSearchByShopType", r -> {
            String memberId = r.param("memberId", "");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject shop : shops.where(s -> "1".equals(s.optString("isChecked"))
                    && s.optString("shopTypeName").equals(r.param("shopTypeName", ""))
                    && inArea(r, s))) {
                JSONArray list = new JSONArray();
                for (JSONObject product : products.where(p -> shop.optString("shopId").equals(p.optString("shopId"))
                        && !"1".equals(p.optString("isDown")))) {
                    JSONObject like = likes.first(l -> memberId.equals(l.optString("memberId"))
                            && product.optString("productId").equals(l.optString("productId")));
                    list.put(StubServer.json("productId", product.optString("productId"), "productName", product.optString("productName"),
                            "productImg", product.optString("productImg"), "nowPrice", product.optString("nowPrice"),
                            "likeNum", String.valueOf(likes.where("productId", product.optString("productId")).size()),
                            "likeId", like == null ? "" : like.optString("likeId")));
                }
                rows.add(StubServer.json("shopId", shop.optString("shopId"), "shopName", shop.optString("shopName"),
                        "grades", shop.optString("grades"), "productList", list));
            }
            return StubServer.json("success", true, "shopProductList", r.page(rows));
        });

        server.on("addOrDeleteProductLike", r -> {
            String memberId = r.param("memberId", "");
            String productId = r.param("productId", "");
            if (members.find(memberId) == null) {
                return fail("请先登录");
            }
            if (products.find(productId) == null) {
                return fail("商品不存在");
            }
            String backLikeId = "";
            String message = "已取消点赞";
            if (!likes.delete(r.param("likeId", ""))) {
                backLikeId = likes.insert(StubServer.json("memberId", memberId, "productId", productId)).optString("likeId");
                message = "点赞成功";
            }
            return StubServer.json("success", true, "message", message, "backLikeId", backLikeId,
                    "likeCount", String.valueOf(likes.where("productId", productId).size()));
        });

        // ---- shops by type ----
        server.on("selectIndexShopList", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject upType : shopTypes.where("upId", "0")) {
                String upId = upType.optString("typeId");
                JSONArray typeList = new JSONArray();
                for (JSONObject type : shopTypes.where("upId", upId)) {
                    typeList.put(StubServer.json("typeId", type.optString("typeId"), "typeName", type.optString("typeName"),
                            "typePic", type.optString("typePic")));
                }
                long count = shops.where(shop -> "1".equals(shop.optString("isChecked")) && inArea(r, shop)
                        && inType(shopTypes, shop, upId)).size();
                list.put(StubServer.json("shopTypeId", upId, "shopTypeName", upType.optString("typeName"),
                        "shopCount", String.valueOf(count), "shopTypePic", upType.optString("typePic"),
                        "shopTypeTextContent", upType.optString("textContent"), "typeList", typeList));
            }
            return StubServer.json("success", true, "shopTypeList", list);
        });

        server.on("selectIndexShopProductList", r -> {
            String typeId = r.param("shopTypeUpId", "");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject shop : shops.where(s -> "1".equals(s.optString("isChecked")) && inArea(r, s) && inType(shopTypes, s, typeId))) {
                JSONObject business = businesses.find(shop.optString("businessId"));
                List<JSONObject> shopProducts = products.where(p -> shop.optString("shopId").equals(p.optString("shopId"))
                        && !"1".equals(p.optString("isDown")));
                JSONArray list = new JSONArray();
                for (JSONObject product : shopProducts) {
                    list.put(StubServer.json("productId", product.optString("productId"), "productName", product.optString("productName"),
                            "productOldPrice", product.optString("oldPrice"), "productListImg", product.optString("productImg")));
                }
                rows.add(StubServer.json("shopId", shop.optString("shopId"), "shopTypeId", shop.optString("shopType"),
                        "shopName", shop.optString("shopName"), "shopProductCount", String.valueOf(shopProducts.size()),
                        "shopSurfacePic", shop.optString("shopSurfacePic"), "shopSurfacePublicity", shop.optString("surfacePublicity"),
                        "isBusinessGradeType", business != null && !business.optString("businessTypeId").isEmpty(),
                        "productList", list));
            }
            return StubServer.json("success", true, "shopAndProductList", r.page(rows));
        });

        server.on("selectIndexShopDetail", r -> {
            String memberId = r.param("memberId", "");
            JSONObject shop = shops.find(r.param("shopId", ""));
            if (shop == null) {
                return fail("店铺不存在");
            }
            String shopId = shop.optString("shopId");
            JSONObject business = businesses.find(shop.optString("businessId"));
            JSONObject grade = business == null ? null : grades.find(business.optString("businessTypeId"));
            JSONObject collect = collections.first(c -> memberId.equals(c.optString("memberId"))
                    && shopId.equals(c.optString("collectionInfoId")) && "1".equals(c.optString("collectionType")));
            JSONObject person = persons.first(p -> memberId.equals(p.optString("memberId")) && shop.optString("groupId").equals(p.optString("groupId")));
            JSONArray productList = new JSONArray();
            for (JSONObject product : products.where(p -> shopId.equals(p.optString("shopId")) && !"1".equals(p.optString("isDown")))) {
                productList.put(StubServer.json("shopId", shopId, "productId", product.optString("productId"),
                        "productName", product.optString("productName"), "productPicture", product.optString("productPicture"),
                        "productImg", product.optString("productImg"), "oldPrice", product.optString("oldPrice"),
                        "returnRate", product.optString("returnRate")));
            }
            JSONArray childList = new JSONArray();
            for (JSONObject child : children.where("shopId", shopId)) {
                childList.put(StubServer.json("childId", child.optString("childId"), "childName", child.optString("childName"),
                        "childIcon", child.optString("childIcon")));
            }
            return StubServer.json("success", true, "shopId", shopId, "shopName", shop.optString("shopName"),
                    "shopType", shop.optString("shopType"), "shopTypeName", shop.optString("shopTypeName"),
                    "shopPhone", shop.optString("phone"), "businessTypeId", business == null ? "" : business.optString("businessTypeId"),
                    "businessGrade", grade == null ? "普通商家" : grade.optString("typeName"), "returnRate", shop.optString("returnRate"),
                    "shopSurfacePic", shop.optString("shopSurfacePic"), "shopSecondPic", shop.optString("shopSecondPic"),
                    "shopIntroduction", shop.optString("shopIntroduction"), "shopAddressDetail", shop.optString("addressDetail"),
                    "cityName", shop.optString("cityName"), "zoneName", shop.optString("zoneName"),
                    "longitude", shop.optString("longitude"), "latitude", shop.optString("latitude"),
                    "collectCount", String.valueOf(collections.where(c -> shopId.equals(c.optString("collectionInfoId"))
                            && "1".equals(c.optString("collectionType"))).size()),
                    "collectId", collect == null ? "" : collect.optString("collectId"),
                    "isHideCollect", shop.optString("memberId").equals(memberId),
                    "groupId", shop.optString("groupId"), "groupPersonId", person == null ? "" : person.optString("groupPersonId"),
                    "productList", productList, "shopChildList", childList);
        });

        server.on("insertShopGroupPerson", r -> {
            String memberId = r.param("memberId", "");
            String groupId = r.param("groupId", "");
            JSONObject group = groups.find(groupId);
            if (members.find(memberId) == null) {
                return fail("请先登录");
            }
            if (group == null) {
                return fail("群不存在");
            }
            if (blacks.first(b -> groupId.equals(b.optString("groupId")) && memberId.equals(b.optString("memberId"))) != null) {
                return fail("您已被移出该群，不能再加入");
            }
            JSONObject person = persons.first(p -> groupId.equals(p.optString("groupId")) && memberId.equals(p.optString("memberId")));
            if (person == null) {
                JSONObject shop = shops.find(group.optString("shopId"));
                person = persons.insert(StubServer.json("memberId", memberId, "groupId", groupId, "groupName", group.optString("groupName"),
                        "typeName", group.optString("groupType"), "shopId", group.optString("shopId"),
                        "shopPhone", shop == null ? "" : shop.optString("phone"), "personFlag", "2", "isWord", "0"));
            }
            return StubServer.json("success", true, "message", "加群成功", "groupPersonId", person.optString("groupPersonId"));
        });

        // ---- merchant shops ----
        server.on("selectBusinessShopList", r -> {
            String memberId = r.param("memberId", "");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject shop : shops.where(s -> "1".equals(s.optString("isChecked")) && inArea(r, s))) {
                JSONObject collect = collections.first(c -> memberId.equals(c.optString("memberId"))
                        && shop.optString("shopId").equals(c.optString("collectionInfoId")) && "1".equals(c.optString("collectionType")));
                rows.add(labels(tagPays, shop, StubServer.json("shopId", shop.optString("shopId"), "shopName", shop.optString("shopName"),
                        "shopPic", shop.optString("shopSurfacePic"), "address", shop.optString("cityName") + shop.optString("zoneName")
                                + shop.optString("addressDetail"),
                        "collectCount", String.valueOf(collectCount(collections, shop)), "collectId", collect == null ? "" : collect.optString("collectId"),
                        "pageView", shop.optString("pageView", "0"), "grades", shop.optString("grades"),
                        "distance", distance(r.param("latitude", ""), r.param("longitude", ""), shop))));
            }
            if ("2".equals(r.param("orderType"))) {
                rows.sort((a, b) -> Integer.parseInt(b.optString("collectCount")) - Integer.parseInt(a.optString("collectCount")));
            } else if ("3".equals(r.param("orderType"))) {
                rows.sort((a, b) -> Double.compare(km(a), km(b)));
            }
            JSONArray banners = new JSONArray();
            for (JSONObject banner : shopBanners.where("bannerPosition", r.param("bannerPosition", ""))) {
                banners.put(StubServer.json("bannerId", banner.optString("bannerId"), "bannerPic", banner.optString("bannerPic"),
                        "bannerType", banner.optString("bannerType"), "isSystem", banner.optString("isSystem")));
            }
            return StubServer.json("success", true, "businessShopList", r.page(rows), "bannerPicList", banners);
        });

        server.on("selectShopDetailByShopId", r -> {
            String memberId = r.param("memberId", "");
            JSONObject shop = shops.find(r.param("shopId", ""));
            if (shop == null) {
                return fail("店铺不存在");
            }
            String shopId = shop.optString("shopId");
            JSONObject collect = collections.first(c -> memberId.equals(c.optString("memberId"))
                    && shopId.equals(c.optString("collectionInfoId")) && "1".equals(c.optString("collectionType")));
            JSONObject group = groups.find(shop.optString("groupId"));
            JSONObject person = persons.first(p -> memberId.equals(p.optString("memberId")) && shop.optString("groupId").equals(p.optString("groupId")));
            List<JSONObject> shopProducts = products.where(p -> shopId.equals(p.optString("shopId")) && !"1".equals(p.optString("isDown")));
            JSONArray slots = new JSONArray();
            for (int i = 0; i < 12; i++) {
                JSONObject product = i < shopProducts.size() ? shopProducts.get(i) : new JSONObject();
                JSONObject like = likes.first(l -> memberId.equals(l.optString("memberId"))
                        && !product.optString("productId").isEmpty() && product.optString("productId").equals(l.optString("productId")));
                slots.put(StubServer.json("position", String.valueOf(i + 1), "positionContent", product.optString("productTypeName"),
                        "productId", product.optString("productId"), "productName", product.optString("productName"),
                        "productTitle", product.optString("textDes"), "productImg", product.optString("productImg"),
                        "nowPrice", product.optString("nowPrice"),
                        "likeNum", product.optString("productId").isEmpty() ? "" : String.valueOf(likes.where("productId", product.optString("productId")).size()),
                        "likeId", like == null ? "" : like.optString("likeId")));
            }
            shop.put("pageView", String.valueOf(Integer.parseInt(shop.optString("pageView", "0")) + 1));
            return labels(tagPays, shop, StubServer.json("success", true, "shopId", shopId, "shopName", shop.optString("shopName"),
                    "mobilePhone", shop.optString("phone"), "shopPic", shop.optString("shopSurfacePic"),
                    "address", shop.optString("addressDetail"), "grades", shop.optString("grades"),
                    "latitude", shop.optString("latitude"), "longitude", shop.optString("longitude"),
                    "cityName", shop.optString("cityName"), "zoneName", shop.optString("zoneName"), "shopType", shop.optString("shopType"),
                    "collectCount", String.valueOf(collectCount(collections, shop)), "collectId", collect == null ? "" : collect.optString("collectId"),
                    "groupId", shop.optString("groupId"), "groupName", group == null ? "" : group.optString("groupName"),
                    "groupPersonId", person == null ? "" : person.optString("groupPersonId"), "productLsit", slots));
        });

        server.on("selectShopInformotionByShopId", r -> {
            JSONObject shop = shops.find(r.param("shopId", ""));
            if (shop == null) {
                return fail("店铺不存在");
            }
            return StubServer.json("success", true, "shopName", shop.optString("shopName"), "grades", shop.optString("grades"),
                    "shopAddress", shop.optString("addressDetail"), "mobilePhone", shop.optString("phone"),
                    "shopPic", shop.optString("shopSurfacePic"), "shopTypeId", shop.optString("shopType"),
                    "shopTypeName", shop.optString("shopTypeName"), "longitude", shop.optString("longitude"),
                    "latitude", shop.optString("latitude"), "provinceName", shop.optString("provinceName"),
                    "cityName", shop.optString("cityName"), "zoneName", shop.optString("zoneName"));
        });

        server.on("updateShopInformation", r -> {
            JSONObject shop = shops.find(r.param("shopId", ""));
            if (shop == null) {
                return fail("店铺不存在");
            }
            if (r.param("shopName", "").trim().isEmpty() || r.param("mobilePhone", "").trim().isEmpty()) {
                return fail("店铺名称和电话不能为空");
            }
            JSONObject type = shopTypes.find(r.param("shopType", shop.optString("shopType")));
            shop.put("shopName", r.param("shopName")).put("phone", r.param("mobilePhone"))
                    .put("shopType", r.param("shopType", shop.optString("shopType")))
                    .put("shopTypeName", type == null ? shop.optString("shopTypeName") : type.optString("typeName"))
                    .put("longitude", r.param("longitude", shop.optString("longitude"))).put("latitude", r.param("latitude", shop.optString("latitude")))
                    .put("provinceName", r.param("provinceName", shop.optString("provinceName")))
                    .put("cityName", r.param("cityName", shop.optString("cityName"))).put("zoneName", r.param("zoneName", shop.optString("zoneName")))
                    .put("addressDetail", r.param("shopAddress", shop.optString("addressDetail")));
            Request.Upload logo = r.file("shopLogo");
            if (logo != null) {
                shop.put("shopSurfacePic", logo.url);
            }
            return StubServer.json("success", true, "message", "店铺信息修改成功");
        });

        server.on("selectHotSearch", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject type : shopTypes.where(t -> !"0".equals(t.optString("upId")))) {
                list.put(StubServer.json("productTypeName", type.optString("typeName")));
            }
            return StubServer.json("success", true, "productTypeList", list);
        });

        server.on("searchShopType", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject type : shopTypes.all()) {
                if (type.optString("typeName").contains(r.param("shopType", ""))) {
                    list.put(StubServer.json("shopTypeId", type.optString("typeId"), "shopTypeName", type.optString("typeName")));
                }
            }
            return StubServer.json("success", true, "shopTypeList", list);
        });

        // ---- products ----
        server.on("selectIndexProductDetail", r -> {
            JSONObject product = products.find(r.param("productId", ""));
            if (product == null) {
                return fail("商品不存在");
            }
            JSONArray pics = new JSONArray();
            JSONArray stored = product.optJSONArray("productPicList");
            for (int i = 0; stored != null && i < stored.length(); i++) {
                pics.put(StubServer.json("productPicId", stored.getJSONObject(i).optString("picId"),
                        "productPicUrl", stored.getJSONObject(i).optString("imgUrl")));
            }
            return StubServer.json("success", true, "shopId", product.optString("shopId"), "productId", product.optString("productId"),
                    "productName", product.optString("productName"), "productOldPrice", product.optString("oldPrice"),
                    "returnRate", product.optString("returnRate"), "productTextDes", product.optString("textDes"),
                    "productSurface", product.optString("surfaceImg"), "productPicList", pics);
        });

        server.on("selectProductDesListByChildId", r -> {
            String childId = r.param("shopChildId", "");
            JSONObject child = children.find(childId);
            if (child == null) {
                return fail("分类不存在");
            }
            JSONArray list = new JSONArray();
            JSONArray page = r.page(products.where(p -> childId.equals(p.optString("productType")) && !"1".equals(p.optString("isDown"))));
            for (int i = 0; i < page.length(); i++) {
                JSONObject product = page.getJSONObject(i);
                list.put(StubServer.json("productId", product.optString("productId"), "productName", product.optString("productName"),
                        "productPrice", product.optString("oldPrice"), "productListImg", product.optString("productImg")));
            }
            return StubServer.json("success", true, "childTextDes", child.optString("childTextDes"),
                    "childSurfacePic", child.optString("childSurfacePic"), "childSecondPic", child.optString("childSecondPic"),
                    "productList", list);
        });

        // ---- order evaluation and product comments ----
        server.on("selectOrderProductDesByOrderId", r -> {
            JSONObject order = orders.find(r.param("orderId", ""));
            if (order == null) {
                return fail("订单不存在");
            }
            JSONArray list = new JSONArray();
            JSONArray items = order.optJSONArray("productList");
            for (int i = 0; items != null && i < items.length(); i++) {
                list.put(StubServer.json("productId", items.getJSONObject(i).optString("productId"),
                        "productName", items.getJSONObject(i).optString("productName")));
            }
            return StubServer.json("success", true, "productList", list);
        });

        server.on("orderProductComment", r -> {
            JSONObject order = orders.find(r.param("orderId", ""));
            if (order == null) {
                return fail("订单不存在");
            }
            if (!"2".equals(order.optString("orderStatus"))) {
                return fail("该订单不能评价");
            }
            JSONArray list = new JSONArray(r.param("productList", "[]"));
            List<Request.Upload> pictures = r.files("commPicList");
            int next = 0;
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                if (item.optString("commentGrade").isEmpty()) {
                    return fail("请选择商品评价");
                }
            }
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                JSONArray pics = new JSONArray();
                int count = item.optString("picNum").matches("\\d+") ? Integer.parseInt(item.optString("picNum")) : 0;
                for (int j = 0; j < count && next < pictures.size(); j++) {
                    pics.put(StubServer.json("picUrl", pictures.get(next++).url));
                }
                productComments.insert(StubServer.json("productId", item.optString("productId"), "orderId", order.optString("orderId"),
                        "memberId", r.param("memberId", ""), "commentContent", item.optString("commentContent"),
                        "commentGrade", item.optString("commentGrade"), "picUrlList", pics, "createTime", now()));
            }
            order.put("orderStatus", "4");
            return StubServer.json("success", true, "message", "评价成功");
        });

        server.on("selectAllProductComment", r -> {
            String status = r.param("status", "4");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject comment : productComments.where(c -> r.param("productId", "").equals(c.optString("productId"))
                    && ("4".equals(status) || status.equals(c.optString("commentGrade"))))) {
                JSONObject member = members.find(comment.optString("memberId"));
                rows.add(StubServer.json("memberId", comment.optString("memberId"),
                        "nickName", member == null ? "" : member.optString("nickName"),
                        "headProtrait", member == null ? "" : member.optString("headPortrait"),
                        "createTime", comment.optString("createTime"), "commentContent", comment.optString("commentContent"),
                        "picUrlList", comment.optJSONArray("picUrlList") == null ? new JSONArray() : comment.optJSONArray("picUrlList")));
            }
            Collections.reverse(rows);
            return StubServer.json("success", true, "productCommentList", r.page(rows));
        });

        // ---- shop groups ----
        server.on("selectGroupInforDetail", r -> {
            String memberId = r.param("memberId", "");
            JSONObject info = infos.find(r.param("groupInforId", ""));
            if (info == null) {
                return fail("该消息已删除");
            }
            JSONObject author = members.find(info.optString("memberId"));
            JSONObject attention = attentions.first(a -> memberId.equals(a.optString("concernId"))
                    && info.optString("memberId").equals(a.optString("concernedId")));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject comment : comments.where("groupInforId", info.optString("groupInforId"))) {
                JSONObject commenter = members.find(comment.optString("memberId"));
                JSONArray replyList = new JSONArray();
                for (JSONObject reply : replies.where("commentId", comment.optString("commentId"))) {
                    JSONObject replier = members.find(reply.optString("memberId"));
                    replyList.put(StubServer.json("replayId", reply.optString("memberId"),
                            "replayNickName", replier == null ? "" : replier.optString("nickName"),
                            "replayConent", reply.optString("replyContent")));
                }
                rows.add(StubServer.json("commentId", comment.optString("commentId"), "content", comment.optString("commentContent"),
                        "commentheadPortrait", commenter == null ? "" : commenter.optString("headPortrait"),
                        "commentNickName", commenter == null ? "" : commenter.optString("nickName"),
                        "memberId", comment.optString("memberId"), "createTime", comment.optString("createTime"),
                        "repayList", replyList));
            }
            return StubServer.json("success", true, "createTime", info.optString("createTime"),
                    "textContent", info.optString("textContent"), "videoUrl", info.optString("videoUrl"),
                    "nickName", author == null ? "" : author.optString("nickName"),
                    "headPortrait", author == null ? "" : author.optString("headPortrait"),
                    "isHideAttention", memberId.equals(info.optString("memberId")),
                    "attentionId", attention == null ? "" : attention.optString("attentionId"),
                    "imgList", info.optJSONArray("imgList") == null ? new JSONArray() : info.optJSONArray("imgList"),
                    "commentList", r.page(rows));
        });

        server.on("selectGroupPersonNewIsWord", r -> {
            String groupId = r.param("groupId", "");
            String memberId = r.param("memberId", "");
            JSONObject person = persons.first(p -> groupId.equals(p.optString("groupId")) && memberId.equals(p.optString("memberId")));
            return person != null && "1".equals(person.optString("isWord"))
                    ? StubServer.json("success", "1", "message", "您已被群主禁言")
                    : StubServer.json("success", "0", "message", "");
        });

        server.on("insertShopGroupReply", r -> {
            if (comments.find(r.param("commentId", "")) == null) {
                return fail("该评论已删除");
            }
            if (r.param("replyContent", "").trim().isEmpty()) {
                return fail("回复内容不能为空");
            }
            replies.insert(StubServer.json("commentId", r.param("commentId"), "memberId", r.param("memberId", ""),
                    "replyContent", r.param("replyContent"), "createTime", now()));
            return StubServer.json("success", true, "message", "回复成功");
        });

        server.on("selectGroupDataNewByGroupId", r -> {
            JSONObject group = groups.find(r.param("groupId", ""));
            if (group == null) {
                return fail("群不存在");
            }
            JSONObject owner = members.find(group.optString("memberId"));
            return StubServer.json("success", true, "memberId", group.optString("memberId"),
                    "personNum", String.valueOf(persons.where("groupId", group.optString("groupId")).size() + 1),
                    "typeName", group.optString("groupType"), "phone", group.optString("mobilePhone"),
                    "groupGrade", group.optString("groupGrade"),
                    "nickName", owner == null ? "" : owner.optString("nickName"),
                    "headProtrait", owner == null ? "" : owner.optString("headPortrait"));
        });

        server.on("deleteGroupPerson", r -> {
            String groupId = r.param("groupId", "");
            String memberId = r.param("memberId", "");
            int removed = persons.deleteWhere(p -> groupId.equals(p.optString("groupId")) && memberId.equals(p.optString("memberId")));
            return removed == 0 ? fail("您不在该群中") : StubServer.json("success", true, "message", "退群成功");
        });

        // ---- rob gifts ----
        server.on("selectRobGiftActivity", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject activity : activities.where(a -> inArea(r, a))) {
                list.put(StubServer.json("robGiftActivityId", activity.optString("robGiftActivityId"),
                        "startTime", activity.optString("startTime"), "endTime", activity.optString("endTime")));
            }
            return StubServer.json("result", list.length() > 0, "robGiftActivityList", list);
        });

        server.on("selectIsHaveRobGiftActivity", r -> {
            int now = minuteOfDay(new SimpleDateFormat("HH:mm").format(new Date()));
            JSONObject current = null;
            JSONObject next = null;
            for (JSONObject activity : activities.where(a -> inArea(r, a))) {
                int start = minuteOfDay(activity.optString("startTime"));
                int end = minuteOfDay(activity.optString("endTime"));
                if (start <= now && now < end) {
                    current = activity;
                } else if (start > now && (next == null || start < minuteOfDay(next.optString("startTime")))) {
                    next = activity;
                }
            }
            JSONObject activity = current != null ? current : next;
            if (activity == null) {
                return StubServer.json("result", false);
            }
            Calendar calendar = Calendar.getInstance();
            long msOfDay = ((calendar.get(Calendar.HOUR_OF_DAY) * 60L + calendar.get(Calendar.MINUTE)) * 60
                    + calendar.get(Calendar.SECOND)) * 1000 + calendar.get(Calendar.MILLISECOND);
            long until = minuteOfDay(activity.optString(current != null ? "endTime" : "startTime")) * 60_000L;
            return StubServer.json("result", true, "robGiftActivityId", activity.optString("robGiftActivityId"),
                    "chanceNum", activity.optLong("chanceNum"), "startTime", activity.optString("startTime"),
                    "endTime", activity.optString("endTime"), "isNow", current != null ? "1" : "0", "timeDiff", until - msOfDay);
        });

        server.on("selectRobGiftHisListByArea", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : his.all()) {
                JSONObject activity = activities.find(row.optString("robGiftActivityId"));
                JSONObject member = members.find(row.optString("memberId"));
                if (activity != null && inArea(r, activity)) {
                    rows.add(StubServer.json("mobilePhone", member == null ? "" : member.optString("mobilePhone")));
                }
            }
            Collections.reverse(rows);
            return StubServer.json("robGiftHisList", r.page(rows));
        });

        server.on("addRobGiftHis", r -> {
            String memberId = r.param("memberId", "");
            String activityId = r.param("robGiftActivityId", "");
            if (members.find(memberId) == null || activities.find(activityId) == null) {
                return StubServer.json("result", "0");
            }
            JSONObject gift = gifts.first(g -> activityId.equals(g.optString("robGiftId")) && "2".equals(g.optString("checkStatus"))
                    && g.optInt("productLeftNum") > 0);
            if (gift == null) {
                return StubServer.json("result", "0");
            }
            gift.put("productLeftNum", String.valueOf(gift.optInt("productLeftNum") - 1));
            JSONObject shop = shops.first("businessId", gift.optString("businessId"));
            JSONObject row = his.insert(StubServer.json("memberId", memberId, "robGiftActivityId", activityId,
                    "businessId", gift.optString("businessId"), "productName", gift.optString("productName"),
                    "productPic", gift.optString("productPic"), "isExchanged", "0", "createTime", now()));
            coupons.insert(StubServer.json("memberId", memberId, "robGiftHisId", row.optString("robGiftHisId"),
                    "productName", gift.optString("productName"), "productPic", gift.optString("productPic"),
                    "shopName", shop == null ? "" : shop.optString("shopName"), "ruleDesc", gift.optString("ruleDesc"),
                    "codePic", "http://img.example/code_" + row.optString("robGiftHisId") + ".png", "isExchanged", "0",
                    "createTime", now(), "validityTime", gift.optString("validityTime")));
            return StubServer.json("result", "1");
        });

        server.on("exchangeRobGiftProduct", r -> {
            JSONObject row = his.find(r.param("r", ""));
            if (row == null) {
                return StubServer.json("result", false, "message", "商品券不存在");
            }
            if ("1".equals(row.optString("isExchanged"))) {
                return StubServer.json("result", false, "message", "该商品券已兑换");
            }
            row.put("isExchanged", "1");
            JSONObject coupon = coupons.first("robGiftHisId", row.optString("robGiftHisId"));
            if (coupon != null) {
                coupon.put("isExchanged", "1");
            }
            JSONObject gift = gifts.first(g -> row.optString("robGiftActivityId").equals(g.optString("robGiftId"))
                    && row.optString("businessId").equals(g.optString("businessId")));
            if (gift != null) {
                gift.put("exchangedNum", String.valueOf(gift.optInt("exchangedNum") + 1));
            }
            return StubServer.json("result", true, "message", "兑换成功");
        });
    }

    /** True when the row lies in the request's city and zone (a missing name matches any). */
    private static boolean inArea(Request r, JSONObject row) {
        String city = r.param("cityName", "");
        String zone = r.param("zoneName", "");
        return (city.isEmpty() || city.equals(row.optString("cityName"))) && (zone.isEmpty() || zone.equals(row.optString("zoneName")));
    }

    /** Puts the shop's paid labels (shopTagPay: 1 silver, 2 gold, 3..7 the honorary labels) into the reply. */
    private static JSONObject labels(Table tagPays, JSONObject shop, JSONObject reply) throws Exception {
        String[] keys = {"isSilver", "isGold", "isPrivilege", "isPopular", "isFire", "isFamous", "isGood"};
        for (int i = 0; i < keys.length; i++) {
            String tagId = String.valueOf(i + 1);
            reply.put(keys[i], tagPays.first(t -> shop.optString("shopId").equals(t.optString("shopId"))
                    && tagId.equals(t.optString("tagId")) && "1".equals(t.optString("payStatus"))) != null);
        }
        return reply;
    }

    private static int collectCount(Table collections, JSONObject shop) {
        return collections.where(c -> shop.optString("shopId").equals(c.optString("collectionInfoId"))
                && "1".equals(c.optString("collectionType"))).size();
    }

    /** Great-circle distance from the member's fix to the shop, e.g. "1.2km"; "" without a fix. */
    private static String distance(String latitude, String longitude, JSONObject shop) {
        try {
            double lat1 = Math.toRadians(Double.parseDouble(latitude));
            double lon1 = Math.toRadians(Double.parseDouble(longitude));
            double lat2 = Math.toRadians(Double.parseDouble(shop.optString("latitude")));
            double lon2 = Math.toRadians(Double.parseDouble(shop.optString("longitude")));
            double d = 2 * 6371 * Math.asin(Math.sqrt(Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                    + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lon2 - lon1) / 2), 2)));
            return String.format("%.1fkm", d);
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static double km(JSONObject row) {
        String distance = row.optString("distance").replace("km", "");
        return distance.isEmpty() ? Double.MAX_VALUE : Double.parseDouble(distance);
    }

    /** True when the shop's type is typeId or one of its sub types. */
    private static boolean inType(Table shopTypes, JSONObject shop, String typeId) {
        JSONObject type = shopTypes.find(shop.optString("shopType"));
        return typeId.equals(shop.optString("shopType")) || (type != null && typeId.equals(type.optString("upId")));
    }

    private static int minuteOfDay(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    private static JSONObject fail(String message) {
        return StubServer.json("success", false, "message", message);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
