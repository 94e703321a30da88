package com.ralsadex.tvmanager.vo;

/** One audio preselection of the playing stream, filled in by the chip (TSoundManager.getAudioPreselectionInfo). */
public class TCLAudioPreSelection {
    public int adFlag;
    public int dialogueEnhancementFlag;
    public int interactivity;
    public String languageCode;
    public int messageId;
    public int renderingIndication;
    public int subtitleFlag;
    public String messageData;
    public int multiTsFlag;
}
