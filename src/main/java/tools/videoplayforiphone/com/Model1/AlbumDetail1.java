/*
 * MainActivity1 creates one of these per media-store bucket, then appends every video path of that
 * bucket to the list getPathlist returns. The bucket id and folder name are fixed at construction.
 */
package tools.videoplayforiphone.com.Model1;

import java.util.ArrayList;

/**
 * One video folder: its bucket, its name and the paths of its videos.
 */
public class AlbumDetail1
{
    private final String bucket_id;
    private final String foldername1;
    private final ArrayList<String> pathlist = new ArrayList<>();
    private int isLastOpen;

    public AlbumDetail1(String bucket_id, String foldername1)
    {
        this.bucket_id = bucket_id;
        this.foldername1 = foldername1;
    }

    public String getBucket_id()
    {
        return bucket_id;
    }

    public String getFoldername1()
    {
        return foldername1;
    }

    /**
     * Returns the live list itself, so the loader appends paths to it directly.
     */
    public ArrayList<String> getPathlist()
    {
        return pathlist;
    }

    public void setIsLastOpen(int isLastOpen)
    {
        this.isLastOpen = isLastOpen;
    }
}
