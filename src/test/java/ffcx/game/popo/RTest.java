/*
 * Reflects over R's nested classes and checks that each public int field packs package byte 0x7f,
 * a type byte shared within its class and unique across classes, and contiguous entry numbers.
 */
package ffcx.game.popo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class RTest {
    /** Every id is 0x7fTTEEEE: package 0x7f, one type byte per class, entries 0..n-1 without repeat or gap. */
    @Test
    public void idsFollowPackageTypeEntryRule() throws Exception {
        Set<Integer> typeBytes = new HashSet<>();
        for (Class<?> type : R.class.getClasses()) {
            Field[] fields = type.getFields();
            // Classes without public fields are skipped and claim no type byte.
            if (fields.length == 0) {
                continue;
            }
            // The first field sets the class's type byte; shifts bind tighter than &, so
            // 0x7f030002 gives 0x03.
            int typeByte = fields[0].getInt(null) >> 16 & 0xff;
            assertTrue(type.getSimpleName() + " type byte taken by another type", typeBytes.add(typeByte));
            int[] entries = new int[fields.length];
            for (int i = 0; i < fields.length; i++) {
                int id = fields[i].getInt(null);
                String name = type.getSimpleName() + "." + fields[i].getName();
                // The unsigned shift keeps the top byte from sign-extending.
                assertEquals(name + " package byte", 0x7f, id >>> 24);
                assertEquals(name + " type byte", typeByte, id >> 16 & 0xff);
                entries[i] = id & 0xffff;
            }
            // After sorting, each entry must equal its index, so {0, 2} fails at index 1 and {0,
            // 0} fails there too.
            Arrays.sort(entries);
            for (int i = 0; i < entries.length; i++) {
                assertEquals(type.getSimpleName() + " entry numbers", i, entries[i]);
            }
        }
    }
}
