/*
 * Reflects over every nested class of R and each field in it, and checks that each id maps back to
 * a resource whose entry name is the field's name and whose type name is the class's simple name.
 */
package com.melvinex;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.res.Resources;

import com.melvinex.mystique2unlocked.R;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

	@Test
	public void everyIdOfRNamesAResourceOfItsTypeAndName() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		for (Class<?> type : R.class.getClasses()) {
			for (Field f : type.getFields()) {
				// For example, R.string.comp_dead must read back as comp_dead/string.
				String name = res.getResourceEntryName(f.getInt(null)) + "/" + res.getResourceTypeName(f.getInt(null));
				assertEquals(f.getName() + "/" + type.getSimpleName(), name);
			}
		}
	}
}
