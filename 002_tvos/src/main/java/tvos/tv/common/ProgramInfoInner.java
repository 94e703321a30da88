/*
 * Carries one channel's flags and identifiers between processes as an Android Parcelable.
 * writeToParcel and the private Parcel constructor must handle the same 18 values in the same
 * order, starting with dbPrimaryKey and then number; changing the order or count on only one side
 * shifts every later field. Booleans travel as ints 1 or 0 and serviceType travels as its enum
 * ordinal.
 */
package tvos.tv.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;

public class ProgramInfoInner implements Parcelable {
	public int				 number;     	//channel number
	public boolean    isSkip;
	public boolean    isDelete;
	public boolean    isHide;        	
	public int				dbPrimaryKey;  //Primary Key in DB
	public EnTCLMemberServiceType serviceType;
	public String     programName;         //channel name
	public int				freq;
	public int        deliveryType;       
	public boolean    isFavorite;
	public boolean    isLock;
	public boolean    isUnlocked;
	public boolean    isScramble;
	public int        serviceID;                //DVB
	public int        transportStreamID;        //DVB
	public int        onID;                     //DVB
	public int        channelId;
	public int        satelliteId;
	
	/**
	 * Sets every flag and id to false or 0, leaves dbPrimaryKey at Java's default 0, names the
	 * channel with a single space rather than an empty string, and sets the service type to the
	 * enum's ATV constant.
	 */
	public ProgramInfoInner(){
	    this.number                  =     0;
    	this.isSkip                =     false;
	    this.isDelete                =     false;	                
    	this.isHide             =     false;						
    	this.serviceType = EnTCLMemberServiceType.EN_TCL_ATV;
    	this.programName = " ";
    	this.freq                    =     0;
    	this.deliveryType          =     0;
    	this.isFavorite          =     false;
    	this.isLock           =     false;
    	this.isScramble                =     false;
    	this.serviceID                 =     0;
    	this.transportStreamID          =     0;
    	this.isUnlocked = false;
    	this.onID                      =     0;
    	this.channelId                 =     0;
    	this.satelliteId               =     0;
    }
	
	public int describeContents() {
		return 0;
	}

	/**
	 * Reads in exactly the order writeToParcel writes; a boolean is true only for 1, so any other
	 * int reads as false.
	 */
	private ProgramInfoInner(Parcel in) {
		dbPrimaryKey           = in.readInt();
		number                 = in.readInt();
		isSkip           = (in.readInt() == 1);
		isDelete           = (in.readInt() == 1);
		isHide        = (in.readInt() == 1);
		// Indexes values() by the written ordinal, so both processes need the same enum constant
		// order; an ordinal outside the array throws ArrayIndexOutOfBoundsException.
		serviceType = EnTCLMemberServiceType.values()[in.readInt()];
		programName = in.readString();
		freq                   = in.readInt();
		deliveryType           = in.readInt();
		isFavorite           = (in.readInt() == 1);
		isLock          = (in.readInt() == 1);
		isUnlocked  = (in.readInt() == 1);
		isScramble              = (in.readInt() == 1);
		serviceID                = in.readInt();
		transportStreamID                = in.readInt();
		onID                    = in.readInt();
		channelId               = in.readInt();
		satelliteId             = in.readInt();
	}

	/**
	 * serviceType must be non-null here, since calling ordinal() on null throws
	 * NullPointerException.
	 */
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(dbPrimaryKey);
		out.writeInt(number);
		out.writeInt(isSkip ? 1 : 0);
		out.writeInt(isDelete ? 1 : 0);		
		out.writeInt(isHide ? 1 : 0);
		out.writeInt(serviceType.ordinal());
		out.writeString(programName);
		out.writeInt(freq);
		out.writeInt(deliveryType);
		out.writeInt(isFavorite ? 1 : 0);
		out.writeInt(isLock ? 1 : 0);
		out.writeInt(isUnlocked  ? 1 : 0);
		out.writeInt(isScramble ? 1 : 0);
		out.writeInt(serviceID);
		out.writeInt(transportStreamID);
		out.writeInt(onID);
		out.writeInt(channelId);
		out.writeInt(satelliteId);
	}

	/**
	 * Android looks up this static field by name to rebuild instances; createFromParcel hands the
	 * parcel to the private constructor.
	 */
	public static final Parcelable.Creator<ProgramInfoInner> CREATOR = new Creator<ProgramInfoInner>() {

		public ProgramInfoInner createFromParcel(Parcel source) {
			return new ProgramInfoInner(source);
		}

		public ProgramInfoInner[] newArray(int size) {
			return new ProgramInfoInner[size];
		}
	};

	/**
	 * Prints a subset of the fields: deliveryType, isUnlocked and satelliteId do not appear in the
	 * output.
	 */
	@Override
	public String toString() {
        return  super.toString() + 
        ", number=" + number +
        ", freq=" + freq +
        ", isSkip=" + isSkip +
        ", isHide="+isHide+
        ", dbPrimaryKey=" + dbPrimaryKey +
        ", isDelete="+isDelete+
        ", serviceType="+serviceType+
        ", programName=" + programName +
    	", onID="+ onID +
    	", transportStreamID=" + transportStreamID+
    	", serviceID=" + serviceID+
    	", channelId=" + channelId+
    	", isScramble=" + isScramble+
        ", isFavorite=" + isFavorite+
        ", isLock="+isLock;
	}
}
