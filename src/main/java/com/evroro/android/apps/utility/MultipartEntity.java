package com.evroro.android.apps.utility;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.mime.MultipartEntityBuilder;

/**
 * A multipart/form-data body. Parts are collected in a MultipartEntityBuilder; the entity, and
 * with it the boundary, is built on first use and every HttpEntity call goes to it.
 */
public class MultipartEntity implements HttpEntity {

    private final MultipartEntityBuilder builder = MultipartEntityBuilder.create();
    private HttpEntity entity;

    /**
     * Adds a file part read from in, sent as application/octet-stream under fileName.
     */
    public void addPart(String name, String fileName, InputStream in) {
        builder.addBinaryBody(name, in, ContentType.DEFAULT_BINARY, fileName);
        entity = null;
    }

    private HttpEntity getEntity() {
        if (entity == null) {
            entity = builder.build();
        }
        return entity;
    }

    @Override
    public boolean isRepeatable() {
        return getEntity().isRepeatable();
    }

    @Override
    public boolean isChunked() {
        return getEntity().isChunked();
    }

    @Override
    public long getContentLength() {
        return getEntity().getContentLength();
    }

    @Override
    public Header getContentType() {
        return getEntity().getContentType();
    }

    @Override
    public Header getContentEncoding() {
        return getEntity().getContentEncoding();
    }

    @Override
    public InputStream getContent() throws IOException, UnsupportedOperationException {
        return getEntity().getContent();
    }

    @Override
    public void writeTo(OutputStream outstream) throws IOException {
        getEntity().writeTo(outstream);
    }

    @Override
    public boolean isStreaming() {
        return getEntity().isStreaming();
    }

    @Override
    @Deprecated
    public void consumeContent() throws IOException {
        getEntity().consumeContent();
    }
}
