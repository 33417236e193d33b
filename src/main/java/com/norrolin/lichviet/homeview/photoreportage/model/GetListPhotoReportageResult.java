package com.norrolin.lichviet.homeview.photoreportage.model;

public class GetListPhotoReportageResult {
}
