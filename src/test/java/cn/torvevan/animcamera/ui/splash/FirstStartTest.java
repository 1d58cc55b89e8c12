package cn.torvevan.animcamera.ui.splash;

import static org.junit.Assert.assertTrue;

import android.Manifest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import cn.torvevan.animcamera.AppTest;
import cn.torvevan.animcamera.MyApplication;
import cn.torvevan.animcamera.ui.login.LoginPasswordActivity;

public class FirstStartTest extends AppTest {
    @Test
    public void agreeingLeadsThroughStartUpToLogin() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        launch(SplashActivity.class);
        assertTrue(texts().contains("正在初始化..."));
        until(() -> find("同意") != null);
        clickText("同意");
        assertTrue(MyApplication.getInstance().isPolicyAgreed());
        until(() -> onTop(LoginPasswordActivity.class));
        assertTrue(onTop(LoginPasswordActivity.class));
    }
}
