package tvos.tv.common;

parcelable ProgramInfoInner;
