/*
 * Adds a nested FileInfo under data whose only field, file, is read as getData().getFile(); data
 * must be checked for null first, since that call would throw on a missing payload.
 */
package com.veldenix.been;

/**
 * Reply to a file upload.
 */
public class FileUploadInfo extends StatusInfo {
    private FileInfo data;

    public FileInfo getData() {
        return data;
    }

    public void setData(FileInfo data) {
        this.data = data;
    }

    /**
     * Where the server keeps the uploaded file: an address it serves.
     */
    public static class FileInfo {
        private String file;

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }
    }
}
