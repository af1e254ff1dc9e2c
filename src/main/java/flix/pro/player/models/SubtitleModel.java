/*
 * Mirrors the nested search reply. data is a list of entries, each entry's attributes hold a
 * language and a files list, and each file carries a numeric file_id. Reaching a file id therefore
 * goes data, then attributes, then files, then file_id, and any level may be null when its key is
 * missing.
 */
package flix.pro.player.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The subtitle service's search reply: the subtitles found, each with its language and files. */
public class SubtitleModel {
    @SerializedName("data")
    private List<DataModel> dataModels;

    public List<DataModel> getDataModels() {
        return dataModels;
    }

    public static class DataModel {
        @SerializedName("attributes")
        private AttributesModel attributesModel;

        public AttributesModel getAttributesModel() {
            return attributesModel;
        }
    }

    public static class AttributesModel {
        private String language;
        @SerializedName("files")
        private List<FileModel> fileModels;

        public String getLanguage() {
            return language;
        }

        public List<FileModel> getFileModels() {
            return fileModels;
        }
    }

    public static class FileModel {
        /**
         * Primitive int, so a file entry without file_id reads as 0 and not as null.
         */
        private int file_id;

        public int getFile_id() {
            return file_id;
        }
    }
}
