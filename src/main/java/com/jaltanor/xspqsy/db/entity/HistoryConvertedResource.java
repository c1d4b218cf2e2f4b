/*
 * ORMLite entity for the history_converted_resource table, holding one converted video per row:
 * its task id, the paths to the result and the source file, its name, type, size, download link,
 * poster, conversion time and conversion type. ORMLite builds instances through the implicit
 * no-argument constructor and fills the annotated fields directly, while app code builds rows
 * through the chained setters and reads them back through the getters.
 */
package com.jaltanor.xspqsy.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 历史转换后的视频
 */
@DatabaseTable(tableName = "history_converted_resource")
public class HistoryConvertedResource {
    /**
     * With generatedId the database assigns this key when the row is created, and ORMLite writes
     * it back into the object, so new rows are normally built without calling setId.
     */
    @DatabaseField(generatedId = true)
    private long id;

    @DatabaseField
    private String taskId;

    @DatabaseField
    private String path;

    @DatabaseField
    private String originalFilepath;

    @DatabaseField
    private String name;

    @DatabaseField
    private String type;

    /**
     * Size is kept as text, so any unit or formatting is whatever the caller stored.
     */
    @DatabaseField
    private String size;

    @DatabaseField
    private String downloadUrl;

    @DatabaseField
    private String poster;

    @DatabaseField
    private long convertTime;

    /**
     * The int is stored as given; this class places no limit on its values.
     */
    @DatabaseField
    private int convertType;

    public long getId() {
        return id;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getPath() {
        return path;
    }

    public String getOriginalFilepath() {
        return originalFilepath;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getSize() {
        return size;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getConvertTime() {
        return convertTime;
    }

    public int getConvertType() {
        return convertType;
    }

    public String getPoster() {
        return poster;
    }

    /**
     * Each setter returns this so a row can be built in one expression, e.g. new
     * HistoryConvertedResource().setTaskId(t).setPath(p).setConvertTime(c).
     */
    public HistoryConvertedResource setId(long id) {
        this.id = id;
        return this;
    }

    public HistoryConvertedResource setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    public HistoryConvertedResource setPath(String path) {
        this.path = path;
        return this;
    }

    public HistoryConvertedResource setOriginalFilepath(String originalFilepath) {
        this.originalFilepath = originalFilepath;
        return this;
    }

    public HistoryConvertedResource setName(String name) {
        this.name = name;
        return this;
    }

    public HistoryConvertedResource setType(String type) {
        this.type = type;
        return this;
    }

    public HistoryConvertedResource setSize(String size) {
        this.size = size;
        return this;
    }

    public HistoryConvertedResource setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public HistoryConvertedResource setPoster(String poster) {
        this.poster = poster;
        return this;
    }

    public HistoryConvertedResource setConvertTime(long convertTime) {
        this.convertTime = convertTime;
        return this;
    }

    public HistoryConvertedResource setConvertType(int convertType) {
        this.convertType = convertType;
        return this;
    }
}
