// Stand-in for SecureKeys' SecureEnvironment (not served): returns the value that ProcessedMap
// holds under the SHA-256 hex of a name, exactly as stored (sealed; nothing here decodes it), and
// "" for a name it does not hold. A system property "securekeys.<name>" takes its place, so that a
// run or a test can point api_splash and api_exit at a local app-list server.
package com.u.securekeys;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public final class SecureEnvironment {
    private static final Map<?, ?> VALUES = ProcessedMap.retrieve();

    private SecureEnvironment() {
    }

    public static String getString(String name) {
        String override = System.getProperty("securekeys." + name);
        if (override != null) {
            return override;
        }
        Object value = VALUES.get(sha256Hex(name));
        return value == null ? "" : value.toString();
    }

    private static String sha256Hex(String name) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(name.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
