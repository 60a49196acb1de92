/*
 * Holds the server base URL, read once from a system property when the class loads, with a local
 * default used when the property is not set.
 */
package config;

/**
 * Server address. The system property xhb.base_url sets it; the default is the backend
 * replacement of stubs/server on this machine.
 */
public final class ApiConfig {

    public static final String BASE_URL = System.getProperty("xhb.base_url", "http://localhost:8765/");

    private ApiConfig() {
    }
}
