package com.ralsadex.tvmanager.vo;

/**
 * Project type of the set. TvPlayerProxy.getProjectType names only the type.
 */
public enum EnTCLProjectType {
}
