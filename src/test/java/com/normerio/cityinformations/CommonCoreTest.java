package com.normerio.cityinformations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.LocationAreaBean;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.bean.ShoppingCartBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.db.ShoppingCartDao;
import com.normerio.cityinformations.shared.SharedHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Part common: the located and switched area, the signed-in member and the cart tables. */
@RunWith(RobolectricTestRunner.class)
public class CommonCoreTest {

    /** A screen on BaseActivity, as every screen of the app is. */
    public static class AreaActivity extends BaseActivity {
        LocationAreaBean area() {
            return getLocationArea();
        }

        String memberId() {
            return getMemberId();
        }
    }

    private static final String[][] FIX = {
            {"stub.location.latitude", "35.104672"},
            {"stub.location.longitude", "118.356448"},
            {"stub.location.province", "山东省"},
            {"stub.location.city", "临沂市"},
            {"stub.location.district", "兰山区"},
            {"stub.location.address", "山东省临沂市兰山区北城新区"}};
    private final Map<String, String> saved = new HashMap<>();

    @Before
    public void setFix() {
        for (String[] entry : FIX) {
            saved.put(entry[0], System.getProperty(entry[0]));
            System.setProperty(entry[0], entry[1]);
        }
    }

    @After
    public void restoreFix() {
        for (Map.Entry<String, String> entry : saved.entrySet()) {
            if (entry.getValue() == null) {
                System.clearProperty(entry.getKey());
            } else {
                System.setProperty(entry.getKey(), entry.getValue());
            }
        }
    }

    private AreaActivity startScreen() {
        AreaActivity activity = Robolectric.buildActivity(AreaActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void locatedAreaUntilBothSwitchedCityAndZoneAreStored() {
        AreaActivity activity = startScreen();

        LocationAreaBean area = activity.area();
        assertEquals("临沂市", area.getCityName());
        assertEquals("兰山区", area.getZoneName());
        assertEquals("35.104672", area.getUserLatitude());
        assertEquals("118.356448", area.getUserLongitude());

        SharedHelper sharedHelper = new SharedHelper(activity);
        sharedHelper.switchAreaSave("济南市", "");
        assertEquals("临沂市", activity.area().getCityName());

        sharedHelper.switchAreaSave("济南市", "历下区");
        area = activity.area();
        assertEquals("济南市", area.getCityName());
        assertEquals("历下区", area.getZoneName());
        // The coordinates stay those of the device.
        assertEquals("118.356448", area.getUserLongitude());
    }

    @Test
    public void noFixShowsTheLocationErrorAndStoresNoArea() {
        System.clearProperty("stub.location.latitude");
        AreaActivity activity = startScreen();

        assertEquals(activity.getString(R.string.location_error_str),
                ShadowToast.getTextOfLatestToast());
        LocationAreaBean area = activity.area();
        assertEquals("", area.getCityName());
        assertNull(area.getUserLatitude());
    }

    @Test
    public void signedInMemberIsStoredReadAndCleared() {
        MemberInfoDao dao = new MemberInfoDao(RuntimeEnvironment.getApplication());
        AreaActivity activity = startScreen();
        assertEquals("", activity.memberId());

        MemberInfoBean member = new MemberInfoBean();
        member.setMemberId("7");
        member.setMobilePhone("13800000001");
        member.setMemberType("1");
        member.setNickName("小王");
        member.setCityName("临沂市");
        dao.addMemberInfo(member);

        MemberInfoBean stored = dao.selectByMemberInfo();
        assertEquals("13800000001", stored.getMobilePhone());
        assertEquals("小王", stored.getNickName());
        assertEquals("临沂市", stored.getCityName());
        assertEquals(true, dao.selectMemberExist("7", "13800000001"));
        assertEquals("7", activity.memberId());

        // A profile edit writes only the fields it fills in.
        MemberInfoBean edit = new MemberInfoBean();
        edit.setMemberId("7");
        edit.setSex("男");
        edit.setNickName("");
        dao.updateMemberInfo(edit);
        stored = dao.selectByMemberInfo();
        assertEquals("男", stored.getSex());
        assertEquals("小王", stored.getNickName());

        dao.deleteMemberInfo();
        assertNull(dao.selectByMemberInfo());
        assertEquals("", activity.memberId());
    }

    @Test
    public void cartListsTheProductsOfOneShop() {
        ShoppingCartDao dao = new ShoppingCartDao(RuntimeEnvironment.getApplication());
        dao.insertShoppingCart(cartItem("p1", "s1", "苹果", "5.50", "2"));
        dao.insertShoppingCart(cartItem("p2", "s2", "香蕉", "3.00", "1"));
        dao.insertShoppingCart(cartItem("p3", "s1", "橙子", "4.00", "3"));

        List<ShoppingCartBean> items = dao.selectShoppingCartByShopId("s1");
        assertEquals(2, items.size());
        ShoppingCartBean first = items.get(0).getProductId().equals("p1") ? items.get(0) : items.get(1);
        assertEquals("苹果", first.getProductName());
        assertEquals("5.50", first.getProductPrice());
        assertEquals("2", first.getProductNumber());
    }

    private static ShoppingCartBean cartItem(String productId, String shopId, String name,
            String price, String number) {
        ShoppingCartBean item = new ShoppingCartBean();
        item.setProductId(productId);
        item.setShopId(shopId);
        item.setProductName(name);
        item.setProductPrice(price);
        item.setProductNumber(number);
        return item;
    }
}
