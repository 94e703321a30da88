package tvos.tv.channel.caption;

/** A closed caption service of the current channel, as TChannelManager.getClosedCaption hands it out. */
public abstract class TClosedCaption {
}
