package com.ralsadex.tvmanager.vo;

import java.util.ArrayList;
import java.util.List;

/** The audio preselections of the playing stream and the selected one, filled in by the chip. */
public class TCLAudioPreSelectionInfo {
    public int preselectionCount;
    public int curPreselectionIndex;
    public List<TCLAudioPreSelection> stSelectionInfo = new ArrayList<TCLAudioPreSelection>();
}
