/*
 * Checks that a signed-in user stored with save comes back once the singleton is dropped, and that
 * reset followed by save clears the login flag, name and password.
 */
package com.example.module.common.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserTest {

    @Test
    public void signedInUserSurvivesRestartUntilReset() {
        User user = User.getInstance();
        user.setUsername("张三");
        user.setLogin(true);
        user.setPassWord("pw");
        user.save();

        // Clearing the instance means the next getInstance must come from what save stored rather
        // than from the object in memory, as the asserts below expect.
        User.setInstance(null);
        User restored = User.getInstance();
        assertEquals("张三", restored.getUsername());
        assertTrue(restored.isLogin());

        restored.reset();
        restored.save();
        User.setInstance(null);
        assertFalse(User.getInstance().isLogin());
        assertNull(User.getInstance().getUsername());
        assertNull(User.getInstance().getPassWord());
    }
}
