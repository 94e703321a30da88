package tvos.tv;

/**
 * A client's session with the TV, kept by TManager under its session id.
 */
public class TClientSession {
}
