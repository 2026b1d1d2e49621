/*
 * Checks through reflection that telvoria.IQuerySpeed's refList receives added references in order
 * and is emptied by monodroidClearReferences.
 */
package telvoria;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;

public class ReferencesTest {
    @Test
    public void keepsReferencesUntilCleared() throws Exception {
        IQuerySpeed peer = new IQuerySpeed();
        Field refs = IQuerySpeed.class.getDeclaredField("refList");
        refs.setAccessible(true);
        // The list is cleared first so the test starts from empty, whatever the constructor left
        // in it.
        peer.monodroidClearReferences();
        peer.monodroidAddReference("a");
        peer.monodroidAddReference("b");
        assertEquals(List.of("a", "b"), refs.get(peer));
        peer.monodroidClearReferences();
        assertEquals(List.of(), refs.get(peer));
    }
}
