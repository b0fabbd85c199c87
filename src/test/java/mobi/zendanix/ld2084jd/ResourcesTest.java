/*
 * Checks, under Robolectric, that every constant in the app's generated resource id class and in
 * the org.cocos2dx.lib one maps back to a packaged resource with the same type and name, and that
 * the resource actually loads. Both id tests share one helper that walks the nested type classes
 * by reflection. A third test checks the package name, label and icon.
 */
package mobi.zendanix.ld2084jd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void appIdsNamePackagedResources() throws Exception {
        assertResolves(R.class);
    }

    @Test
    public void libraryIdsNamePackagedResources() throws Exception {
        assertResolves(org.cocos2dx.lib.R.class);
    }

    @Test
    public void appIsLoadedWithItsLabelAndIcon() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("mobi.zendanix.ld2084jd", context.getPackageName());
        assertEquals(context.getString(R.string.app_name),
                context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
        // The manifest icon is compared as a resource id, not as a loaded drawable.
        assertEquals(R.drawable.icon, context.getApplicationInfo().icon);
    }

    private static void assertResolves(Class<?> r) throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int count = 0;
        for (Class<?> type : r.getClasses()) {
            for (Field field : type.getFields()) {
                // A null receiver works here only because the generated fields are static.
                int id = field.getInt(null);
                String name = type.getSimpleName() + "/" + field.getName();
                // The "type/entry" name is the failure message, so a broken id reports, for
                // example, "string/app_name".
                assertEquals(name, type.getSimpleName(), res.getResourceTypeName(id));
                assertEquals(name, field.getName(), res.getResourceEntryName(id));
                switch (type.getSimpleName()) {
                    case "string":
                        assertTrue(name, res.getString(id).length() > 0);
                        break;
                    case "color":
                        // There is no assertion here; the lookup passes as long as it does not
                        // throw.
                        res.getColor(id, null);
                        break;
                    case "drawable":
                        assertNotNull(name, res.getDrawable(id, null));
                        break;
                    case "raw":
                        try (InputStream in = res.openRawResource(id)) {
                            // The read() call returns -1 on an empty stream, so an empty raw file
                            // fails.
                            assertTrue(name, in.read() >= 0);
                        }
                        break;
                    default:
                        // Any other nested type, such as layout, fails the test, so a new resource
                        // type needs its own case here.
                        throw new AssertionError("unexpected type " + name);
                }
                count++;
            }
        }
        // This stops the test from passing when no fields were found.
        assertTrue(count > 0);
    }
}
