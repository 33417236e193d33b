/*
 * Holds one text entry: title, description, sample text, main text, image name, id, category id
 * and a public priority value. The sample text is kept as raw JSON and is only unpacked when read,
 * by taking the "samle" key from it. The no-argument constructor fills placeholder values, and the
 * detail dialog treats any description containing "description" as a cue to show its own built-in
 * text instead.
 */
package com.norrolin.lichviet.vankhan.data;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class VanKhanData {
    private String title;
    private String description;
    private String samleDescription;
    private String vankhanDescription;
    private String nameImage;
    private int id;
    private int cateId;
    /**
     * DoUuTien is set only by the copying constructor; every other constructor leaves it at 0.
     */
    public int DoUuTien = 0;

    public void setTitle(String title){
        this.title = title;
    }
    /**
     * nameImage stays null, and the literal "description" is later matched by the detail dialog's
     * contains check.
     */
    public VanKhanData(){
        this.title = "Khấn sao cho đúng";
        nameImage = null;
        description = "description";

    }

    public String getNameImage() {
        return nameImage;
    }

    public void setNameImage(String nameImage) {
        this.nameImage = nameImage;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVankhanDescription() {
        return vankhanDescription;
    }

    public void setVankhanDescription(String vankhanDescription) {
        this.vankhanDescription = vankhanDescription;
    }

    /**
     * Parses the stored string as a JSON object and returns its "samle" value. A null field, text
     * that isn't JSON, or a missing key all end in the catch, so callers get "" and never an
     * exception.
     */
    public String getSamleDescription() {
        try {
            String text = new String(this.samleDescription.getBytes(), StandardCharsets.UTF_8);
            JSONObject jSamle = new JSONObject(text);
            return jSamle.getString("samle");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void setSamleDescription(String samleDescription) {
        this.samleDescription = samleDescription;
    }

    public VanKhanData(int id, String title, String description, String samleDescription, String vankhanDescription, String pathImage, int cateId) {
        this.description = description;
        this.samleDescription = samleDescription;
        this.vankhanDescription = vankhanDescription;
        this.title  = title;
        this.nameImage = pathImage;
        this.id = id;
        this.cateId = cateId;
    }

    /**
     * Copies the text fields and image name and sets the given priority; id and cateId are not
     * copied, so they stay 0.
     */
    public VanKhanData(VanKhanData vankhan, int doUutien){
        this.title  = vankhan.title;
        this.description = vankhan.description;
        this.samleDescription = vankhan.samleDescription;
        this.vankhanDescription = vankhan.vankhanDescription;
        this.nameImage = vankhan.nameImage;
        this.DoUuTien = doUutien;
    }

    /**
     * Like the full constructor but without ids, so id and cateId stay 0.
     */
    public VanKhanData(String title, String description, String samleDescription, String vankhanDescription, String pathImage) {
        this.description = description;
        this.samleDescription = samleDescription;
        this.vankhanDescription = vankhanDescription;
        this.title  = title;
        this.nameImage = pathImage;
    }

    public int getId() {
        return id;
    }

    public int getCateId() {
        return cateId;
    }
}
