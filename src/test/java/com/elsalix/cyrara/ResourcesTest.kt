/*
 * Checks that string resources resolve to the expected Chinese texts and that the application's
 * package name is the built one. Two resources are reached by their fixed numeric ids and one
 * through UrlKey.titleRes.
 */
package com.elsalix.cyrara

import androidx.test.core.app.ApplicationProvider
import com.elsalix.core.UrlKey
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun pinnedIdsAndKeyStringsResolve() {
        // the code names these strings by number; the link must keep the numbers
        assertEquals("已保存", app.getString(2131755288))
        assertEquals("Shell 命令设置", app.getString(2131755296))
        // The id comes from the key itself, so this checks that UrlKey points at the right title
        // string rather than at any fixed number.
        assertEquals("API 地址", app.getString(UrlKey.titleRes))
        assertEquals("com.elsalix.cyrara.ai", app.packageName)
    }
}
