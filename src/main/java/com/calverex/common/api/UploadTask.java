/*
 * Prepares and sends one file upload for SystemRepository.uploadFile when ThreadPool runs it, then
 * leaves the Retrofit result to UploadCallback.
 */
package com.calverex.common.api;

import com.calverex.common.network.NetworkCallback;
import com.calverex.common.util.DensityUtils;
import com.calverex.common.util.compress.FileCompressor;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

final class UploadTask implements Runnable {
    final SystemRepository repository;
    final String path;
    final NetworkCallback callback;

    UploadTask(SystemRepository repository, String path, NetworkCallback callback) {
        this.repository = repository;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // Writes the processed file into the cache folder, then sends it as a multipart part.
            String cacheDir = DensityUtils.getCacheDirPath();
            File compressedFile = new FileCompressor(path, new File(cacheDir)).compress();
            // Form parts: folder with the text user, then container holding the file under its
            // file name; Retrofit reassembles them from the parts list.
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("folder", "user");
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), compressedFile);
            bodyBuilder.addPart(MultipartBody.Part.createFormData("container", compressedFile.getName(), body));
            List<MultipartBody.Part> parts = bodyBuilder.build().parts();
            this.repository.service.uploadFile(parts).enqueue(new UploadCallback(this));
        } catch (Exception e) {
            SystemRepository.reportNetworkError(this.callback);
        }
    }
}
