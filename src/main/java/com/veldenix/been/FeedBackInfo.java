package com.veldenix.been;

/**
 * Reply to a feedback post.
 */
public class FeedBackInfo extends StatusInfo {
}
