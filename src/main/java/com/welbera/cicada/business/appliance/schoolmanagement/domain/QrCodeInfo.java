package com.welbera.cicada.business.appliance.schoolmanagement.domain;

/**
 * Answer type of RoleModel.getQrCodeBitmap. The QR code screen does not go through that call: the
 * presenter posts to the same path itself and reads bizData as the picture's address, so no field
 * of this type is read.
 */
public class QrCodeInfo {
}
