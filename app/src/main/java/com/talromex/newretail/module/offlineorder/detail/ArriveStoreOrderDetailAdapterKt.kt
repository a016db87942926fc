package com.talromex.newretail.module.offlineorder.detail
