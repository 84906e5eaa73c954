/*
 * Holds one conversation line as a Parcelable so Android can pass it between components: its word
 * and meaning texts, person, pinyin, mp3 name, recorded message, category, level and three state
 * flags. writeToParcel and the Parcel constructor must keep the same field order, and the three
 * booleans travel as single bytes.
 */
package com.norrinia.conversation.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Conversation implements Parcelable {

    private int id;
    private int catId;
    private String contentWord;
    private String contentMean;
    private String person;
    private String pinyin;
    private String mp3Name;
    private String recordMessage;

    /**
     * level is neither written to nor read from the parcel, so a copy rebuilt through CREATOR has
     * 0 here.
     */
    private int level;

    private boolean isActive;
    private boolean isFavorite;
    private boolean isRecording;

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later value. Each flag byte reads as true when it is non-zero.
     */
    protected Conversation(Parcel in) {
        id = in.readInt();
        catId = in.readInt();
        contentWord = in.readString();
        contentMean = in.readString();
        person = in.readString();
        mp3Name = in.readString();
        recordMessage = in.readString();
        pinyin = in.readString();
        isActive = in.readByte() != 0;
        isFavorite = in.readByte() != 0;
        isRecording = in.readByte() != 0;
    }

    public Conversation() {

    }

    public int getCatId() {
        return catId;
    }

    public String getContentMean() {
        return contentMean;
    }

    public String getContentWord() {
        return contentWord;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getMp3Name() {
        return mp3Name;
    }

    public String getPerson() {
        return person;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getRecordMessage() {
        return recordMessage;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public boolean isRecording() {
        return isRecording;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public void setContentMean(String contentMean) {
        this.contentMean = contentMean;
    }

    public void setContentWord(String contentWord) {
        this.contentWord = contentWord;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMp3Name(String mp3Name) {
        this.mp3Name = mp3Name;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setRecordMessage(String message) {
        this.recordMessage = message;
    }

    public void setRecording(boolean recording) {
        isRecording = recording;
    }

    /**
     * Android uses this static field to rebuild Conversation objects from a parcel and to allocate
     * typed arrays of them.
     */
    public static final Creator<Conversation> CREATOR = new Creator<Conversation>() {
        @Override
        public Conversation createFromParcel(Parcel in) {
            return new Conversation(in);
        }

        @Override
        public Conversation[] newArray(int size) {
            return new Conversation[size];
        }
    };

    /**
     * Toggles the flag instead of setting it, so two calls restore the original value, unlike
     * setFavorite(boolean).
     */
    public void setFavorite(){
        isFavorite = !isFavorite;
    }


    /**
     * Leaves catId and level at 0, person and recordMessage null and all three flags false until
     * they are set.
     */
    public Conversation(int id, String contentWord, String contentMean, String mp3Name, String pinyin){
        this.id = id;
        this.contentWord = contentWord;
        this.contentMean = contentMean;
        this.mp3Name = mp3Name;
        this.pinyin = pinyin;
    }
    @Override
    public int describeContents() {
        // Zero means no file descriptors are written into the parcel.
        return 0;
    }

    // Written in the same order as read by Conversation(Parcel).
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(catId);
        parcel.writeString(contentWord);
        parcel.writeString(contentMean);
        parcel.writeString(person);
        parcel.writeString(mp3Name);
        parcel.writeString(recordMessage);
        parcel.writeString(pinyin);
        parcel.writeByte((byte) (isActive ? 1 : 0));
        parcel.writeByte((byte) (isFavorite ? 1 : 0));
        parcel.writeByte((byte) (isRecording ? 1 : 0));
    }
}
