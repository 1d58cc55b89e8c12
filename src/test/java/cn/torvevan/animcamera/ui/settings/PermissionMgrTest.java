/*
 * Checks the permission manager reached from Settings: four rows, each with a label, a purpose and
 * a state, where a tap on a row that is off asks for that permission. The expected states follow
 * from which permissions startAsNewUser grants at its start: storage and location show as on,
 * camera and device info as off.
 */
package cn.torvevan.animcamera.ui.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Shadows;

public class PermissionMgrTest extends UserAppTest {
    @Test
    public void listsFourPermissionsWithStateAndTapAsks() throws Exception {
        startAsNewUser();
        openSettings();
        tap("权限管理");
        until(() -> find("相机权限") != null);
        assertEquals("已开启", state("存储权限", "用于数据、照片的存储"));
        assertEquals("已开启", state("位置权限", "用于图片插入地理信息位置"));
        assertEquals("去开启", state("相机权限", "用于拍照及相册相片读取"));
        assertEquals("去开启", state("设备信息", "获取设备识别码，用于用户统计"));
        ((ViewGroup) find("相机权限").getParent()).performClick();
        // Robolectric records the request instead of showing a system dialog, and the last request
        // must ask for the camera only.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                Shadows.shadowOf(top).getLastRequestedPermission().requestedPermissions);
    }

    /** The state shown in the row of label, which also shows purpose. */
    private String state(String label, String purpose) {
        // state reads children 1 and 2 of the label's parent. Child 1 must be the purpose text,
        // and child 2 is returned as the state.
        ViewGroup row = (ViewGroup) find(label).getParent();
        assertNotNull(purpose, find(purpose));
        assertEquals(purpose, ((TextView) row.getChildAt(1)).getText().toString());
        return ((TextView) row.getChildAt(2)).getText().toString();
    }
}
