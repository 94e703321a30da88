package tvos.browser;

/**
 * The TV browser that TManager.getBrowser hands out.
 */
public interface Browser {
}
