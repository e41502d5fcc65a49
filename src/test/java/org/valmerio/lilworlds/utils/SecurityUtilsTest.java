/*
 * Checks that names made of letters, digits, '_' and '-' pass, and that null, empty, '/', '\\',
 * "../" and spaces fail.
 */
package org.valmerio.lilworlds.utils;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class SecurityUtilsTest {
    
    @Test
    void worldNamesAreLettersDigitsUnderscoresAndHyphensOnly() {
        assertTrue(SecurityUtils.isValidWorldName("world_nether"));
        assertTrue(SecurityUtils.isValidWorldName("My-World2"));
        for (String name : Arrays.asList(null, "", "../x", "a/b", "a\\b", "a b")) {
            // The name is passed as the message, so a failure shows which one slipped through.
            assertFalse(SecurityUtils.isValidWorldName(name), name);
        }
    }
}
